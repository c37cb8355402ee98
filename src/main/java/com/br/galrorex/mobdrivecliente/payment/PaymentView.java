/*
 * Callbacks the presenter drives: results of the card requests, an error message, and showing or
 * hiding progress.
 */
package com.br.galrorex.mobdrivecliente.payment;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;

import java.util.ArrayList;

public interface PaymentView {
    void successListCards(ArrayList<Card> cards);
    void successGetCard(Card card);
    void successSetCard();
    void successDeleteCard();
    void error(String error);
    void showProgress();
    void hideProgress();
}
