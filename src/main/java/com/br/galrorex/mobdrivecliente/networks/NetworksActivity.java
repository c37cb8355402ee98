/*
 * Screen that lists the passenger network for a chosen month; a NetworksPresenter loads it page by
 * page and reports back through the NetworksView callbacks. A spinner offers the current month and
 * the five before it. Picking a month clears the list and asks the presenter for a fresh first
 * page, and scrolling to the bottom asks for the next page of the same month. The loading flag
 * allows only one scroll-triggered request at a time: it is cleared when a page is requested and
 * set again in addNetworks or error. The toolbar title, the info dialog and the web-link icon
 * depend on the app_type resource.
 */
package com.br.galrorex.mobdrivecliente.networks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.networks.UserNetwork;
import com.br.galrorex.mobdrivecliente.utils.SpinnerAdapterMonths;

import java.util.ArrayList;
import java.util.Calendar;

import org.fabiomsr.moneytextview.MoneyTextView;

public class NetworksActivity extends AppCompatActivity implements NetworksView{

    NetworksPresenter presenter;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.button_back)
    ImageView buttonBack;

    @BindView(R.id.networks_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.add_progress)
    ViewGroup progressAddPage;

    @BindView(R.id.networks_empty_view)
    ViewGroup  emptyView;

    @BindView(R.id.network_info)
    ImageView info;

    @BindView(R.id.network_spinner)
    AppCompatSpinner spinner;

    @BindView(R.id.network_total)
    MoneyTextView totalMoney;

    @BindView(R.id.ic_web_view)
    ImageView webView;

    /**
     * Filled in by addNetworks and opened by the web-link icon, so it stays null until the first
     * result arrives.
     */
    String networkUrl;

    NetworksAdapter adapter;

    int totalItemCount;

    int visibleItemCount;

    int pastVisiblesItems;

    /**
     * A Calendar month index from 0 to 11, found in onItemSelected by matching the spinner label
     * against monthsArray.
     */
    int spinnerPosition;

    LinearLayoutManager layoutManager;

    ArrayList<UserNetwork> users;

    String[] monthsArray;

    ArrayList<String> listMonths;

    @BindView(R.id.iv_line)
    ImageView ivProgress;
    /**
     * Starts as true so the first scroll to the bottom can ask for a page.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networks);
        ButterKnife.bind(this);

        // The shared progress helper lives in the application object, so this screen's progress
        // image has to be handed to it before showProgress or hideProgress can show anything here.
        TipoUberClienteApplication.mobUtils.setIvProgress(ivProgress);

        setLayout();

        buttonBack.setOnClickListener(view -> onBackPressed());

        info.setOnClickListener(view -> showDialogInfo());

        monthsArray = getResources().getStringArray(R.array.spinner_month);
        listMonths = new ArrayList<>();
        // Walks backwards from the current month and wraps to December after January. Example: in
        // March (index 2) the labels come out as March, February, January, December, November,
        // October.
        int posicao = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 6; i++) {
            listMonths.add(monthsArray[posicao]);
            posicao--;
            if (posicao < 0){
                posicao = Calendar.DECEMBER;//se zero volta para o fim do ciclo
            }
        }
        spinner.setAdapter(new SpinnerAdapterMonths(this,listMonths));

        presenter = new NetworksPresenterImp(this);
        users = new ArrayList<UserNetwork>();
        adapter = new NetworksAdapter(this,users); //this -> contexto
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Endless paging: once the last loaded row is on screen during a downward scroll, the next
        // page of the selected month is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if(dy>0) //check for scroll down
                {
                    visibleItemCount= layoutManager.getChildCount();
                    totalItemCount= layoutManager.getItemCount();
                    pastVisiblesItems= layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // Example: with 5 rows visible starting at position 15 and 20 rows loaded,
                        // 5 + 15 >= 20, so a page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Clearing the flag before the request stops more scroll events from
                            // firing duplicate requests until addNetworks or error sets it again.
                            loading = false;
                            showAddPageProgress();
                            int year = Calendar.getInstance().get(Calendar.YEAR);
                            //Meses posteriores ao atual pertencem ao ano anterior
                            if (spinnerPosition > Calendar.getInstance().get(Calendar.MONTH)){
                                year--;
                            }
                            presenter.listNetworks(spinnerPosition,year,false);

                        }
                    }
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The old month's rows are removed first, so the new month's first page does not
                // get mixed with them.
                adapter.clear();

                // Turns the label back into its month index by comparing it with all twelve
                // entries of the resource array, which therefore needs at least twelve items.
                for (int i = 0; i < 12; i++) {
                    if (listMonths.get(position).equals(monthsArray[i])){
                        spinnerPosition = i;
                    }
                }

                int year = Calendar.getInstance().get(Calendar.YEAR);
                //Se o mes for maior que o atual deve subtrair 1 no ano para pegar o ano anterior
                if (spinnerPosition > Calendar.getInstance().get(Calendar.MONTH)){
                    year--;
                }

                // Passes true for a new month, while the scroll path passes false for the
                // following pages.
                presenter.listNetworks(spinnerPosition,year,true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),com.br.galrorex.mobdrivecliente.utils.WebView.class);
                intent.putExtra("url",networkUrl);
                startActivity(intent);
            }
        });

    }

    public void setLayout(){
        // Only the exact resource value "yes" picks the Cashback title and shows the web-link
        // icon; any other value keeps the passenger-network title and leaves the icon as the
        // layout sets it.
        if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("yes")) { //if do tipouber
            toolbarTitle.setText("Cashback");
            webView.setVisibility(View.VISIBLE);
        }else{
            toolbarTitle.setText("Rede de passageiros");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        // The spinner and the info icon are locked while a request runs, and hideProgress unlocks
        // them again.
        disableButtons();
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons() {
        if (spinner != null) {
            spinner.setEnabled(false);
            spinner.setClickable(false);
        }

        info.setClickable(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
            enableButtons();

    }

    private void enableButtons() {
        if (spinner != null) {
            spinner.setEnabled(true);
            spinner.setClickable(true);
        }

        info.setClickable(true);
    }

    @Override
    public void setTotal(Number value){
            totalMoney.setAmount(value.floatValue());
    }

    /**
     * Called once for each page that arrives: the total and the URL are overwritten every time,
     * while the rows are appended to the ones already shown.
     */
    @Override
    public void addNetworks(ArrayList<UserNetwork> users,Number value,String url){
        hideAddPageProgress();
        setTotal(value);
        networkUrl = url;
        if (recyclerView != null){
            if (!users.isEmpty()){
                adapter.addAll(users);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);
            }else if (adapter.getItemCount() == 0){
                recyclerView.setVisibility(View.GONE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE );
                }

            }
        }

        // Setting the flag again lets the next scroll to the bottom ask for another page.
        loading = true;
    }

    @Override
    public void showEmptyView(){
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddPageProgress(){
        if (progressAddPage != null) {
            progressAddPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAddPageProgress(){
        if (progressAddPage != null) {
            progressAddPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String error) {
        hideAddPageProgress();
        loading = true;
    }

    /**
     * Both branches show a dialog whose OK button only closes it; they differ only in the title
     * and in the message resource.
     */
    private void showDialogInfo(){

        if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("yes")) {//if do tipouber
            String msgDialog =  getResources().getString(R.string.dialog_network_yesgo);
            new AlertDialog.Builder(this).setTitle("Cashback").setMessage(msgDialog)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                         //Nada acontece ao clicar no "OK"
                        }
                    })
                    .create().show();
        }else{
                String msgDialog =  getResources().getString(R.string.dialog_network);
                new AlertDialog.Builder(this).setTitle("Rede de passageiros").setMessage(msgDialog)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Nada acontece ao clicar no "OK"
                            }
                        })
                        .create().show();
            }
    }
}
