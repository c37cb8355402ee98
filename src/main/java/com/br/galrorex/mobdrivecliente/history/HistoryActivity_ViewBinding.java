/*
 * Connects HistoryActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each view by id in a source view. unbind nulls the same fields and allows
 * only one release per binding object.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is of another type.
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.history_empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeHistory = Utils.findRequiredViewAsType(source, R.id.swipe_history, "field 'swipeHistory'", SwipeRefreshLayout.class);
    target.progressAddPage = Utils.findRequiredViewAsType(source, R.id.add_progress, "field 'progressAddPage'", ViewGroup.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.historyRecycler = null;
    target.emptyView = null;
    target.swipeHistory = null;
    target.progressAddPage = null;
    target.buttonBack = null;
    target.ivProgress = null;
  }
}
