/*
 * Builds a card creation request from the entered fields plus the app id and session token. It
 * sends the request asynchronously through the Retrofit API service, and the outcome reaches the
 * given listener.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.card.CreateCardBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class AddCardInteractorImp implements AddCardInteractor {

  @Override
  public void createCard(String number, String brand, String date, String code, String holder, String cpf, NetworkResponseListener networkListener) {
    CreateCardBody body = new CreateCardBody(
        MobUtils.getAppId(),
        MobUtils.getSessionToken(),
        number,
        brand.toLowerCase(),
        date,
        code,
        holder,
        cpf
    );

    Call call = TipoUberClienteApplication.getApiService().createCard(body);
    NetworkResponse networkResponse = new NetworkResponse<>(networkListener);
    // The presenter's onResponseReceived switches on this name, so it must stay equal to the case
    // label there.
    networkResponse.setFunctionName("createCard");
    call.enqueue(networkResponse);
  }
}
