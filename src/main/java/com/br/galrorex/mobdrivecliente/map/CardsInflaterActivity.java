/*
 * Screen that lists the user's payment methods through a PaymentPresenterImp and lets the user
 * pick one for the current trip. onCreate binds the views and asks the presenter for the cards,
 * and the presenter answers through successListCards. The add button opens AddCardActivity with
 * request code 1. Setting or deleting a card reloads the list. Choosing a row stores the card on
 * the application's current travel and finishes with result 2, while going back finishes with
 * RESULT_OK, so the caller can tell the two apart.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.payment.PaymentPresenter;
import com.br.galrorex.mobdrivecliente.payment.PaymentPresenterImp;
import com.br.galrorex.mobdrivecliente.payment.PaymentView;
import com.br.galrorex.mobdrivecliente.payment.add_card.AddCardActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class CardsInflaterActivity extends AppCompatActivity implements PaymentView {
	@BindView(R.id.payment_empty_view)
	LinearLayout emptyView;
	@BindView(R.id.payment_recycler)
	RecyclerView paymentRecycler;
	@BindView(R.id.button_back)
	ImageView back;
	@BindView(R.id.button_add)
	ImageView add;
	@BindView(R.id.pay_button)
	Button addPayButton;

	ArrayList<Card> paymentItens;

	PaymentPresenter presenter;

	CardsInflaterAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cards_inflater);
		// Binding must come after setContentView, because it looks the @BindView fields up in the
		// inflated layout, and before any of those fields are used.
		ButterKnife.bind(this);

		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);

		presenter = new PaymentPresenterImp(this);

		// The pay button stays hidden, so its empty click handler is never reached from the
		// screen.
		addPayButton.setVisibility(View.GONE);

		paymentRecycler.setLayoutManager(new LinearLayoutManager(this));
		back.setOnClickListener(view -> {
			onBackPressed();
		});
		add.setOnClickListener(view -> {
			Intent intent = new Intent(this,AddCardActivity.class);
			// Request code 1 is what onActivityResult receives when the add-card screen returns.
			startActivityForResult(intent,1);
		});

		addPayButton.setOnClickListener(view -> {

		});

		presenter.listCards();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code, so the list reloads whenever a
		// returning screen reports 1.
		if(resultCode==1){
			presenter.listCards();
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void successListCards(ArrayList<Card> cards) {
		// A null list marks the first load. The adapter keeps the list object it was created with,
		// so later loads clear that list and copy the new cards into it instead of swapping it.
		if (paymentItens != null) {
			adapter.clear();
			adapter.addAll(cards);

			paymentItens = cards;
		} else {
			// On the first load this list becomes the adapter's backing store, and the adapter's
			// add and remove calls change it in place.
			paymentItens = cards;
			adapter = new CardsInflaterAdapter(CardsInflaterActivity.this, paymentItens);
			paymentRecycler.setAdapter(adapter);
		}
	}

	@Override
	public void successGetCard(Card card) {

	}

	@Override
	public void successSetCard() {
		// Reloading after a primary change lets the adapter highlight the new primary row.
		presenter.listCards();
	}

	@Override
	public void successDeleteCard() {
		presenter.listCards();
	}

	@Override
	public void error(String error) {
		MobUtils.showToast(this, error);
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK tells the caller that no card was chosen, unlike the 2 set by selectCard.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	public void selectCard(Card card) {
		// The card goes on the application-wide current travel before finishing, so the caller
		// reads it from there rather than from an Intent.
		TipoUberClienteApplication.currentTravel.setCard(card);
		setResult(2);
		finish();
	}
}
