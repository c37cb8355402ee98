/*
 * Callbacks the presenter uses to drive the add-card screen.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

public interface AddCardView {
  void successCreateCard(String objectId);
  void error(String error);
  void showProgress();
  void hideProgress();
}
