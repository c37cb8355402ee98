/*
 * Shows a paged list of Travel records with pull-to-refresh and infinite scroll. onCreate binds
 * the views and installs an app-wide MobUtils progress helper. It then asks the presenter for the
 * first page. Later pages are requested from the scroll listener, and a fresh first page from the
 * swipe gesture. Through the HistoryView callbacks, results append to the adapter
 * (successListHistory), replace it (refresh) or only stop spinners (error), and each of these
 * re-arms the loading flag. The full-screen progress lives in the static
 * TipoUberClienteApplication.mobUtils field, so onPause and onStop hide it when the screen goes
 * away.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity implements HistoryView {

    @BindView(R.id.history_recycler)
    RecyclerView historyRecycler;

    @BindView(R.id.history_empty_view)
    LinearLayout emptyView;

    @BindView(R.id.swipe_history)
    SwipeRefreshLayout swipeHistory;

    @BindView(R.id.add_progress)
    ViewGroup progressAddPage;

    @BindView(R.id.button_back)
    ImageView buttonBack;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    /**
     * Gates infinite scroll. It is false while a page request is outstanding and goes back to true
     * once a page, a refresh or an error arrives, so one downward scroll burst asks for only one
     * page.
     */
    private boolean loading = true;
    /**
     * Scratch values the scroll listener refreshes on every downward scroll to decide whether the
     * last row has been reached.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Kept as a field so the scroll listener can ask it for child count, item count and first
     * visible position.
     */
    LinearLayoutManager layoutManager;

    /**
     * Handed to the adapter as its backing list, so adapter.addAll appends into this same list
     * until refresh() installs an adapter over a different list.
     */
    ArrayList<Travel> histories;
    HistoryPresenter presenter;
    HistoryAdapter adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar);
        setSupportActionBar(toolbar);

        buttonBack.setOnClickListener(v -> onBackPressed());

        // Replaces the app-wide static progress helper with one drawn on this screen's iv_line
        // image; showProgress and hideProgress act only through that static field.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        // The screen starts with the spinner and the empty view showing; successListHistory
        // switches to the list once a non-empty page arrives.
        showProgress();
        showEmptyView();

        presenter = new HistoryPresenterImp(this);

        // First page is requested with refresh false, so its result takes the append path rather
        // than rebuilding the adapter.
        presenter.listHistory(false);

        histories = new ArrayList<>();
        adapter = new HistoryAdapter(this, histories);

        layoutManager = new LinearLayoutManager(this);

        historyRecycler.setLayoutManager(layoutManager);
        historyRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setAdapter(adapter);

        // A swipe asks for refresh true, whose result goes through refresh(), which builds a new
        // adapter instead of appending.
        swipeHistory.setOnRefreshListener(() -> {
            presenter.listHistory(true);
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
                        // Fires when the last row is on screen, e.g. 5 visible rows starting at
                        // position 5 of 10 items gives 5 + 5 >= 10.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request so further onScrolled events in the same
                            // fling cannot ask for the same page again.
                            loading = false;

                            showAddPageProgress();

                            presenter.listHistory(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // Does nothing when no helper is installed in the static field.
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
    }

    @Override
    public void error(String message) {
        // Either a page request or a swipe refresh may have failed, so both spinners stop and
        // scrolling is re-armed; the message is not shown.
        hideAddPageProgress();
        hideRefreshProgress();
        loading = true;
    }

    @Override
    public void successListHistory(ArrayList<Travel> histories) {
        hideAddPageProgress();
        if (historyRecycler != null) {
            // This branch runs for any page, not only the first, so an empty later page hides the
            // recycler while the adapter keeps its earlier rows.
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
        // No null checks here, so it needs the views bound in onCreate before it is called.
        historyRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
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
        // An empty refresh result leaves the visibility of the list and the empty view as they
        // were.
        if (histories.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
        }

        // The new adapter wraps the list from the callback, so the histories field no longer backs
        // the adapter and later pages append to this new list.
        adapter = new HistoryAdapter(this, histories);
        historyRecycler.setAdapter(adapter);

        swipeHistory.setRefreshing(false);
        loading = true;
    }

    @Override
    public void hideRefreshProgress() {
        swipeHistory.setRefreshing(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the shared spinner whenever the screen leaves the foreground, as onPause below
        // does too.
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
    }
}
