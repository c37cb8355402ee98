/*
 * Contract for sending a new card to the server, with results going to the given listener.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface AddCardInteractor {
  void createCard(String number, String brand, String date, String code, String holder, String cpf, NetworkResponseListener networkListener);
}
