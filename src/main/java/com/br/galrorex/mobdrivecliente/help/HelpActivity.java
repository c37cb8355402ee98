/*
 * Shows the list of help items and a button that opens the contact screen. onCreate binds the
 * views, wires the back and send-message buttons, and creates a HelpPresenterImp with this
 * activity as its HelpView. When the application holds a current user, it also logs an
 * "Assistance" analytics event. Each onStart asks the presenter for the items. successListItens,
 * the HelpView callback for a loaded list, wraps that list in a new HelpAdapter. The progress
 * indicator is hidden on pause and on stop.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.FirebaseAnaliticsEvents;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.parse.ParseUser;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity implements HelpView {

    HelpPresenter presenter;
    ArrayList<ListHelpItens> listHelp;
    HelpAdapter adapter;

    @BindView(R.id.help_recycler)
    RecyclerView helpRecycler;
    @BindView(R.id.help_send_message_button)
    Button sendMessageButton;
    @BindView(R.id.button_back)
    ImageView buttonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields; it must run before any of them is used, or they are still
        // null.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar);
        setSupportActionBar(toolbar);
        buttonBack.setOnClickListener(v -> onBackPressed());

        sendMessageButton.setText(getString(R.string.enviar_mensagem));

        presenter = new HelpPresenterImp(this);

        helpRecycler.setLayoutManager(new LinearLayoutManager(this));

        sendMessageButton.setOnClickListener(v -> {
            startActivity(new Intent(HelpActivity.this, ContactUsActivity.class));
        });

        ClickGuard.guard(sendMessageButton);

        // The event is sent only when the application keeps a current user. item_id is read from
        // ParseUser's current user, while EMAIL comes from the application's copy of the user.
        if(TipoUberClienteApplication.currentUser != null){
            Bundle params = new Bundle();
            params.putString("item_id", ParseUser.getCurrentUser().getObjectId());
            params.putString("EMAIL", TipoUberClienteApplication.currentUser.getEmail());
            FirebaseAnaliticsEvents.sendEvent(params, "Assistance");
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_help;
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back from ContactUsActivity or HelpDetailActivity loads
        // the list again.
        presenter.listHelpItens();
        super.onStart();
    }

    @Override
    public void successListItens(ArrayList<ListHelpItens> listHelp) {
        // Each result replaces the stored list and builds a fresh adapter instead of updating the
        // old one.
        this.listHelp = listHelp;
        adapter = new HelpAdapter(this, this.listHelp);
        // The list and adapter are stored even when the recycler field is null; only the attach
        // step is skipped.
        if (this.helpRecycler != null) {
            this.helpRecycler.setAdapter(adapter);
        }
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
    public void error(String message) {
        MobUtils.showToast(this, message);

    }

    @Override
    public void successSendFeedback(String message) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the progress on stop, as on pause, keeps a load that has not finished from
        // leaving the dialog on screen after the activity leaves.
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
    }
}
