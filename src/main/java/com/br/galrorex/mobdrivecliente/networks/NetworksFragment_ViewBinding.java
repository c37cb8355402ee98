/*
 * ButterKnife-style binder that looks up the fragment's recycler view in the given root and
 * assigns it to the fragment's field. unbind clears that field and the back reference, and a
 * binder can be unbound only once.
 */
package com.br.galrorex.mobdrivecliente.networks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

/**
 * Binds NetworksFragment's views from the inflated root it is given.
 */
public class NetworksFragment_ViewBinding implements Unbinder {
  private NetworksFragment target;

  public NetworksFragment_ViewBinding(NetworksFragment target, View source) {
    this.target = target;

    // Throws when networks_recycler is missing from the layout or is not a RecyclerView, so the
    // layout and this id must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.networks_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetworksFragment target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
