/*
 * Lists the user's payment methods, loaded through PaymentPresenterImp and shown with
 * PaymentAdapter. onCreate binds views, installs a progress helper on the application, starts the
 * progress and asks for the card list. Adding a card, making one primary or deleting one each lead
 * back to listCards, so the whole list is reloaded. The first result builds the adapter around the
 * received list, and later results clear and refill that adapter. Showing progress disables both
 * buttons, and hiding it enables them again.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.payment.add_card.AddCardActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class PaymentActivity extends BaseActivity implements PaymentView {


    @BindView(R.id.payment_empty_view)
    LinearLayout emptyView;
    @BindView(R.id.payment_recycler)
    RecyclerView paymentRecycler;

    @BindView(R.id.pay_button)
    Button addPayButton;
    @BindView(R.id.button_back)
    ImageView buttonBack;

    PaymentAdapter adapter;
    PaymentPresenter presenter;
    ArrayList<Card> paymentItens;
    @BindView(R.id.iv_line)
    ImageView ivProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setSupportActionBar(findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar));

        // Configura botão voltar
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The helper wraps the iv_line image and is kept in a static application field;
        // showProgress and hideProgress skip it when it is null.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        // Both buttons stay disabled from here until hideProgress runs.
        showProgress();

        addPayButton.setVisibility(View.VISIBLE);

        addPayButton.setText(getString(R.string.adicionar_pagamento));
        presenter = new PaymentPresenterImp(this);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(this));

        addPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PaymentActivity.this, AddCardActivity.class);
                // The request code is not checked on return; onActivityResult reloads for every
                // result, including a cancelled add.
                startActivityForResult(i, 1);
            }
        });

        presenter.listCards();

        ClickGuard.guard(addPayButton);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.listCards();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void successListCards(ArrayList<Card> paymentItens) {

        // The adapter keeps a reference to the first list it got, so later results are copied into
        // it with clear and addAll instead of building a new adapter.
        if (this.paymentItens != null) {
            adapter.clear();
            adapter.addAll(paymentItens);
            this.paymentItens = paymentItens;
        } else {
            this.paymentItens = paymentItens;
            adapter = new PaymentAdapter(this, presenter, this.paymentItens);
            paymentRecycler.setAdapter(adapter);
        }

        if (paymentItens.size() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            paymentRecycler.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);
        }


    }

    @Override
    public void successGetCard(Card card) {

    }

    @Override
    public void successSetCard() {
        // Changes are followed by a full reload rather than by editing rows in place.
        presenter.listCards();
    }

    @Override
    public void successDeleteCard() {
        presenter.listCards();
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void showProgress() {

        disableButtons();

        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }

    }

    private void disableButtons() {
        addPayButton.setEnabled(false);
        buttonBack.setEnabled(false);
        buttonBack.setClickable(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {

            TipoUberClienteApplication.mobUtils.hideProgressNew();

        }

        // Buttons are re-enabled even when no helper exists.
        enableButtons();
    }

    private void enableButtons() {

        addPayButton.setEnabled(true);
        buttonBack.setEnabled(true);
        buttonBack.setClickable(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress is hidden on pause and on stop, so the indicator and the disabled buttons do
        // not stay on after the screen leaves the foreground.
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_payment;
    }

}
