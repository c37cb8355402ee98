/*
 * ButterKnife.bind(activity) uses this generated binding to fill the activity's @BindView fields
 * from its layout and to clear them again on unbind. Each lookup by id is required, so a missing
 * view, or one of the wrong type, throws at bind time instead of leaving a null field.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  /**
   * Binding against the decor view searches the whole window, so it has to run after the
   * activity's layout is set.
   */
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
    target.originEditText = Utils.findRequiredViewAsType(source, R.id.search_origin, "field 'originEditText'", TextInputEditText.class);
    target.destinyEditText = Utils.findRequiredViewAsType(source, R.id.search_destiny, "field 'destinyEditText'", TextInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_favorite = Utils.findRequiredViewAsType(source, R.id.search_recycle_favorite, "field 'recyclerView_favorite'", RecyclerView.class);
    target.lastLocations = Utils.findRequiredViewAsType(source, R.id.ultimos_locais, "field 'lastLocations'", ViewGroup.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  /**
   * A second unbind throws, because target is cleared on the first call; nulling the fields lets
   * the views be released.
   */
  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.originEditText = null;
    target.destinyEditText = null;
    target.recyclerView = null;
    target.recyclerView_favorite = null;
    target.lastLocations = null;
    target.ivProgress = null;
  }
}
