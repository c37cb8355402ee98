/*
 * Fills and clears the two view fields of SearchDriverActivity by id. The one-argument constructor
 * searches from the window's decor view. A lookup throws when a view is missing or of the wrong
 * type. unbind nulls both fields and throws when called a second time.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class SearchDriverActivity_ViewBinding implements Unbinder {
  private SearchDriverActivity target;

  public SearchDriverActivity_ViewBinding(SearchDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDriverActivity_ViewBinding(SearchDriverActivity target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", FrameLayout.class);
    target.searchDriverCancell = Utils.findRequiredViewAsType(source, R.id.search_driver_cancell, "field 'searchDriverCancell'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.searchDriverCancell = null;
  }
}
