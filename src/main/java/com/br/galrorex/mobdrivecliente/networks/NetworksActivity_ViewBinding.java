/*
 * Connects NetworksActivity's annotated fields to the views in its layout by id, and clears them
 * again when unbound. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails with an exception that names the field.
 */
package com.br.galrorex.mobdrivecliente.networks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

import org.fabiomsr.moneytextview.MoneyTextView;

public class NetworksActivity_ViewBinding implements Unbinder {
  private NetworksActivity target;

  /**
   * With no view given, the activity's window decor view is searched, so the content view must be
   * set before binding.
   */
  public NetworksActivity_ViewBinding(NetworksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can later set the same fields to null.
   */
  public NetworksActivity_ViewBinding(NetworksActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.networks_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressAddPage = Utils.findRequiredViewAsType(source, R.id.add_progress, "field 'progressAddPage'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.networks_empty_view, "field 'emptyView'", ViewGroup.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.network_info, "field 'info'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.network_spinner, "field 'spinner'", AppCompatSpinner.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.network_total, "field 'totalMoney'", MoneyTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.ic_web_view, "field 'webView'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetworksActivity target = this.target;
    // Unbinding twice throws, because the stored target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means the activity holds no more view references after
    // unbinding; any later use of these fields fails.
    target.toolbarTitle = null;
    target.buttonBack = null;
    target.recyclerView = null;
    target.progressAddPage = null;
    target.emptyView = null;
    target.info = null;
    target.spinner = null;
    target.totalMoney = null;
    target.webView = null;
    target.ivProgress = null;
  }
}
