/*
 * Entry point the screen calls to create a card from its fields.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

public interface AddCardPresenter {
  void createCard(String number, String brand, String date, String code, String holder, String cpf);
  
}
