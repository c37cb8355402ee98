/*
 * Shows the same paged travel history as HistoryActivity, but as a fragment with fade transitions.
 * Views are bound in onCreateView and released in onDestroyView. Releasing them nulls the bound
 * fields, so most callbacks check those fields before use, since a response can arrive after the
 * view is gone. The first page, swipe refresh and infinite scroll follow the same loading-flag
 * flow: cleared when a page is requested, set again by successListHistory, refresh or error.
 * Full-screen progress goes through MobUtils helpers that take the fragment manager, instead of a
 * static instance.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements HistoryView {

    @BindView(R.id.history_recycler)
    RecyclerView historyRecycler;

    @BindView(R.id.history_empty_view)
    LinearLayout emptyView;

    @BindView(R.id.swipe_history)
    SwipeRefreshLayout swipeHistory;

    @BindView(R.id.add_progress)
    ViewGroup progressAddPage;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    boolean isFirstTime = true;
    /**
     * True when a new page may be requested; the scroll listener clears it and each result or
     * error sets it again.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LinearLayoutManager layoutManager;

    ArrayList<Travel> histories;
    HistoryPresenter presenter;
    HistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnterTransition(new Fade());
        setExitTransition(new Fade());

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding to the inflated view must come first, since every later step in this method uses
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);

        showProgress();
        showEmptyView();

        presenter = new HistoryPresenterImp(this);

        // First page goes through the append path, as refresh is false.
        presenter.listHistory(false);

        histories = new ArrayList<>();
        // The activity context is used both to inflate rows and to start the detail screen from a
        // row click.
        adapter = new HistoryAdapter(getActivity(), histories);

        layoutManager = new LinearLayoutManager(getActivity());

        historyRecycler.setLayoutManager(layoutManager);
        historyRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setAdapter(adapter);

        swipeHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.listHistory(true);
            }
        });

        historyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Same end-of-list test as in the activity: visible rows plus first
                        // visible position reaching the item count.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared first so the same fling cannot request the page twice.
                            loading = false;

                            showAddPageProgress();

                            presenter.listHistory(false);
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why the callbacks below check for null.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        // Progress here is shown through the fragment manager rather than a static helper.
        MobUtils.createProgress(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }

    @Override
    public void error(String message) {
        hideAddPageProgress();
        hideRefreshProgress();
        // Both spinners stop because either a page load or a swipe refresh may have failed;
        // scrolling is re-armed and the message is unused.
        loading = true;
    }

    @Override
    public void successListHistory(ArrayList<Travel> histories) {
        hideAddPageProgress();
        // Skips all view work when the view has already been destroyed, but still re-arms loading
        // below.
        if (historyRecycler != null) {
            if (!histories.isEmpty()) {
                adapter.addAll(histories);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }

                historyRecycler.setVisibility(View.VISIBLE);

            } else {
                historyRecycler.setVisibility(View.GONE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        this.loading = true;
    }

    @Override
    public void showEmptyView() {
        // emptyView is only checked through historyRecycler, since unbind clears both together.
        if (historyRecycler != null) {
            historyRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddPageProgress() {
        if (progressAddPage != null) {
            progressAddPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAddPageProgress() {
        if (progressAddPage != null) {
            progressAddPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh(ArrayList<Travel> histories) {
        if (historyRecycler == null) {
            // Returns before touching any view once the view is destroyed; the adapter is not
            // replaced in that case.
            return;
        }
        if (histories.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
        }

        // Replaces the adapter with one over the refreshed list rather than appending to the old
        // one.
        adapter = new HistoryAdapter(getActivity(), histories);
        historyRecycler.setAdapter(adapter);

        swipeHistory.setRefreshing(false);
        loading = true;
    }

    @Override
    public void hideRefreshProgress() {
        if (swipeHistory != null) {
            swipeHistory.setRefreshing(false);
        }
    }
}
