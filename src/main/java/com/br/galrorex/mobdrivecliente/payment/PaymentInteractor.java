/*
 * The four card requests the presenter delegates; each takes a listener that later receives the
 * reply or failure instead of returning a value.
 */
package com.br.galrorex.mobdrivecliente.payment;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface PaymentInteractor {
    void listCards(NetworkResponseListener networkResponseListener);
    void getPrimaryCard(NetworkResponseListener networkResponseListener);
    void setPrimaryCard(String cardNumber, NetworkResponseListener networkResponseListener);
    void deleteCard(String cardNumber, NetworkResponseListener networkResponseListener);
}
