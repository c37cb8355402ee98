/*
 * Connects PaymentView to PaymentInteractorImp: each request shows progress and passes this
 * presenter as the listener. onResponseReceived routes the reply by its function name to a private
 * handler, which hides progress and passes the unwrapped result to the view. A null result still
 * hides progress but skips the view callback, and each reply hides progress twice, once in
 * onResponseReceived and once in the handler.
 */
package com.br.galrorex.mobdrivecliente.payment;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.card.GetPrimaryCardResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.ListCardsResult;

import java.util.ArrayList;

public class PaymentPresenterImp implements PaymentPresenter, NetworkResponseListener {

    PaymentView view;
    PaymentInteractor interactor;

    public PaymentPresenterImp(PaymentView view) {
        this.view = view;
        interactor = new PaymentInteractorImp();
    }

    @Override
    public void listCards() {
        view.showProgress();

        interactor.listCards(this);
    }

    @Override
    public void getPrimaryCard() {
        view.showProgress();

        interactor.getPrimaryCard(this);
    }

    @Override
    public void setPrimaryCard(String cardNumber) {
        view.showProgress();

        interactor.setPrimaryCard(cardNumber, this);
    }

    @Override
    public void deleteCard(String cardNumber) {
        view.showProgress();

        interactor.deleteCard(cardNumber, this);
    }

    public void successListCards(ArrayList<Card> cards){
        view.successListCards(cards);

        view.hideProgress();
    }
    public void successGetCard(Card card){
    }
    public void successSetCard(){
        view.successSetCard();
    }
    public void successDeleteCard(){
        view.successDeleteCard();
    }
    public void error(String error){
        view.error(error);

        view.hideProgress();
    }

    /**
     * Picked over the public ArrayList overload because the cast at the call site makes the
     * argument a ListCardsResult.
     */
    private void successListCards(ListCardsResult listCardsResult){
        view.hideProgress();
        if (listCardsResult != null){
            view.successListCards(listCardsResult.getResult());
        }
    }

    /**
     * The view's successGetCard receives the primary card; the fragment's version does nothing
     * with it.
     */
    private void successGetPrimaryCard(GetPrimaryCardResult getPrimaryCardResult){
        view.hideProgress();
        if (getPrimaryCardResult != null){
            view.successGetCard(getPrimaryCardResult.getResult());
        }
    }

    private void successSetPrimaryCard(DefaultResult defaultResult){
        view.hideProgress();
        if (defaultResult != null){
            view.successSetCard();
        }
    }

    private void successDeleteCard(DefaultResult defaultResult){
        view.hideProgress();
        if (defaultResult != null){
            view.successDeleteCard();
        }
    }

    @Override
    public void onResponseReceived(Object object, String functionName, int page) {
        view.hideProgress();
        switch (functionName){
            case "listCards":
                successListCards((ListCardsResult)object);
                break;
            case "getPrimaryCard":
                successGetPrimaryCard((GetPrimaryCardResult) object);
                break;
            case "setPrimaryCard":
                successSetPrimaryCard((DefaultResult) object);
                break;
            case "deleteCard":
                successDeleteCard((DefaultResult) object);
                break;
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        view.hideProgress();
    }
}
