/*
 * Screen that lists the users of a passenger's network, with a total amount and a button that
 * opens the network link in a web view. It creates a presenter on itself, asks for the first page
 * at once, and appends users as replies arrive through successNetworkPassenger. Scrolling down to
 * the last row asks for the next page, gated by the loading flag.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.NetworkResult;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.User;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.br.galrorex.mobdrivecliente.utils.WebView;

import java.util.ArrayList;

import org.fabiomsr.moneytextview.MoneyTextView;

public class LetsNetwork extends AppCompatActivity implements LetsView {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.lets_driver_option)
    Button letsDriverOption;
    @BindView(R.id.lets_total_win_textview)
    MoneyTextView letsTotalWinTextview;
    @BindView(R.id.lets_total_win_textview_constant)
    TextView letsTotalWinTextviewConstant;
    @BindView(R.id.finance_image)
    ImageView financeImage;
    @BindView(R.id.lets_finance)
    CardView letsFinance;
    @BindView(R.id.lets_recycler)
    RecyclerView letsRecycler;
    @BindView(R.id.lets_recycler_layout)
    CardView letsRecyclerLayout;
    @BindView(R.id.has_ganho_img)
    ImageView hasGanhoImg;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    LetsPresenter presenter;
    /**
     * Writes into users, because the adapter and the activity share the same list object.
     */
    NetworkAdapter adapter;
    ArrayList<User> users;
    String networkUrl;
    LinearLayoutManager layoutManager;

    /**
     * Scratch values refreshed on each downward scroll and read only inside that callback.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Gates the next-page request. It is cleared when the list end is reached and set again when
     * the reply or an error arrives, so one scroll burst sends at most one request.
     */
    private boolean loading = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lets_network);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar));

        presenter = new LetsPresenterImp(this);
        presenter.networkPassengersLets();
        users = new ArrayList<>();
        adapter = new NetworkAdapter(this, users);
        layoutManager = new LinearLayoutManager(this);
        letsRecycler.setLayoutManager(layoutManager);
        letsRecycler.setAdapter(adapter);
        // The empty layout shows until a reply brings users, and successNetworkPassenger then
        // swaps the two.
        letsRecyclerLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        buttonBack.setOnClickListener(v -> {
            onBackPressed();
        });

        letsDriverOption.setOnClickListener(v -> {
            // The link is null until a reply or the empty view sets it, so taps before then do
            // nothing.
            if (networkUrl!= null){
                Intent intent = new Intent(this, WebView.class);
                intent.putExtra("url", networkUrl);
                startActivity(intent);
            }
        });

        letsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can page; a dy of 0 or less is ignored.
                if(dy > 0 ) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount  = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // Fires once the last row is on screen. With 10 items, the first visible
                        // row at 4 and 6 rows visible, 4 + 6 = 10 reaches the total, so the next
                        // page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            presenter.networkPassengersLets();
                        }
                    }
                }
            }
        });

        // The finance card is hidden on every creation, and nothing here shows it again.
        letsFinance.setVisibility(View.GONE);

    }



    @Override
    public void error(String textError) {
        // Re-arms paging so a failed page can be retried by scrolling again; the message itself is
        // not shown.
        loading = true;
    }

    @Override
    public void successNetworkPassenger(NetworkResult result) {
        // The total is replaced, not summed, on each page, so the label shows whatever the latest
        // reply reports.
        letsTotalWinTextview.setAmount(result.getResult().getTotal().floatValue());
        networkUrl = result.getResult().getNetworkLink();

        // Each non-empty response appends its users to the list. A null or empty list leaves the
        // current list and visibility unchanged.
        if (result.getResult().getUsers() != null) {
            if (result.getResult().getUsers().size()>0){
                adapter.addAll(result.getResult().getUsers());
                emptyLayout.setVisibility(View.GONE);
                letsRecyclerLayout.setVisibility(View.VISIBLE);
            }
        }
        // Re-armed after the append, so the next scroll measures the longer list.
        loading = true;
    }

    @Override
    public void showProgress() {
        MobUtils.createProgress(getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }

    @Override
    public void showEmptyView(NetworkResult result) {
        // Keeps the link button working even when the network has no users, and hides any rows
        // shown earlier.
        networkUrl = result.getResult().getNetworkLink();
        letsRecyclerLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);


    }
}
