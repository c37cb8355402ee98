/*
 * Shows the user's saved cards in a list and opens the add-card screen from a button. Each new
 * view builds its own PaymentPresenterImp and asks it for the cards, and the presenter answers
 * through the PaymentView callbacks, with successListCards filling the recycler. Adding a card
 * comes back through onActivityResult, and setting or deleting one comes back through
 * successSetCard or successDeleteCard; each of these reloads the whole list. ButterKnife binds the
 * views, and onDestroyView unbinds them, after which late replies are ignored.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.payment.add_card.AddCardActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class PaymentFragment extends Fragment implements PaymentView {


    /**
     * Kept so onDestroyView can release the binding; unbinding sets the three bound view fields to
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.payment_empty_view) LinearLayout emptyView;
    @BindView(R.id.payment_recycler) RecyclerView paymentRecycler;
    @BindView(R.id.pay_button) Button addPayButton;
    PaymentPresenter presenter;
    PaymentAdapter adapter;
    ImageView add;
    ArrayList<Card> paymentItens;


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
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        showProgress();


        addPayButton.setVisibility(View.VISIBLE);
        addPayButton.setText("Adicionar Pagamento");
        // A new presenter is made for each view, and it holds this fragment as its view, so its
        // replies land here.
        presenter = new PaymentPresenterImp(this);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        addPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent add = new Intent(getActivity(), AddCardActivity.class);
                // Request code 1, but onActivityResult reloads the list whatever the request or
                // result code, so a cancelled add also refetches.
                startActivityForResult(add, 1);
            }
        });

        presenter.listCards();

        ClickGuard.guard(addPayButton);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The next view gets its own adapter on its first load.
        paymentItens = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.listCards();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void successListCards(ArrayList<Card> cards) {
        // A reply that lands after the view is gone is dropped; the next view loads the list again.
        if (paymentRecycler == null) return;
        // A null paymentItens marks the first load of this view, which creates the adapter. Later
        // loads refill that adapter in place so the recycler keeps its adapter.
        if(paymentItens != null){
            adapter.clear();
            adapter.addAll(cards);
            this.paymentItens = cards;
        }else{
            this.paymentItens = cards;
            adapter = new PaymentAdapter(getActivity(), presenter,  paymentItens);
            paymentRecycler.setAdapter(adapter);
        }
        // Exactly one card shows both the empty view and the list; any other count, zero included,
        // hides the empty view. For example, with 3 cards the empty view is GONE and the recycler
        // keeps its current visibility.
        if(cards.size() == 1){
            emptyView.setVisibility(View.VISIBLE);
            paymentRecycler.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void successGetCard(Card card) {

    }

    @Override
    public void successSetCard() {
        // Changing the primary card reloads the full list instead of editing the adapter.
        presenter.listCards();
    }

    @Override
    public void successDeleteCard() {
        // A deletion reloads the list the same way, showing progress until the new reply arrives.
        presenter.listCards();
    }

    @Override
    public void error(String error) {
        MobUtils.showToast(getActivity(), error);
    }

    @Override
    public void showProgress() {

        // Relies on the fragment being attached, since the progress uses the host activity's
        // support fragment manager; it is first called from onCreateView.
        MobUtils.createProgress(getActivity().getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {

        MobUtils.hideProgress();
    }
}
