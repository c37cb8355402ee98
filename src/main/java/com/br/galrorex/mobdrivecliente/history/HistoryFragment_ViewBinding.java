/*
 * Connects HistoryFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up four views by id. unbind nulls them, which HistoryFragment calls
 * from onDestroyView.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is of
    // another type.
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.history_empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeHistory = Utils.findRequiredViewAsType(source, R.id.swipe_history, "field 'swipeHistory'", SwipeRefreshLayout.class);
    target.progressAddPage = Utils.findRequiredViewAsType(source, R.id.add_progress, "field 'progressAddPage'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Only one release is allowed per binding object; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.emptyView = null;
    target.swipeHistory = null;
    target.progressAddPage = null;
  }
}
