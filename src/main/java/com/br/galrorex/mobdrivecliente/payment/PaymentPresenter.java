/*
 * Card actions the view triggers, each starting a request.
 */
package com.br.galrorex.mobdrivecliente.payment;

public interface PaymentPresenter {
    void listCards();
    void getPrimaryCard();
    void setPrimaryCard(String cardNumber);
    void deleteCard(String cardNumber);
}
