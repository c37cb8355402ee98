/*
 * Sits between AddCardActivity and AddCardInteractorImp. createCard shows progress and passes the
 * fields to the interactor with itself as the listener. The network callbacks then hide progress
 * and report success to the view.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.card.CardResult;

public class AddCardPresenterImp implements AddCardPresenter, NetworkResponseListener {
  private AddCardView view;
  private AddCardInteractor interactor;

  AddCardPresenterImp(AddCardView view) {
    this.view = view;
    this.interactor = new AddCardInteractorImp();
  }

  @Override
  public void createCard(String number, String brand, String expiration,
                         String code, String holder, String cpf) {
    view.showProgress();
    interactor.createCard(number, brand, expiration, code, holder, cpf, this);
  }

  public void successCreateCard(String objectId) {
    view.successCreateCard(objectId);
  }

  public void error(String error) {
    view.error(error);
  }

  /**
   * A null response leaves the screen open with no message.
   */
  private void successCreateCard(CardResult card) {
    view.hideProgress();
    if (card != null) {
      view.successCreateCard(card.getObjectId());
    }
  }

  @Override
  public void onResponseReceived(Object responseObject, String functionName, int page) {
    view.hideProgress();
    // Only the createCard name is handled; any other name does nothing beyond hiding progress.
    switch (functionName) {
      case "createCard":
        successCreateCard((CardResult) responseObject);
        break;
    }
  }

  @Override
  public void onError(int responseCode, String errorMessage) {
    view.hideProgress();
  }
}
