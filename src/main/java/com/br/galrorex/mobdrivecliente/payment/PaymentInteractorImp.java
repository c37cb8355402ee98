/*
 * Sends the four card requests to the API through Retrofit without blocking. Every request carries
 * the app id and session token, and setPrimaryCard and deleteCard also carry the card number in a
 * DefaultTravelBody. Each call is wrapped in a NetworkResponse tagged with a function name, and
 * PaymentPresenterImp.onResponseReceived switches on that tag to pick the handler and the cast for
 * the result.
 */
package com.br.galrorex.mobdrivecliente.payment;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.GetPrimaryCardResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.ListCardsResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.DefaultTravelBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class PaymentInteractorImp implements PaymentInteractor {
    @Override
    public void listCards(NetworkResponseListener networkResponseListener) {
        DefaultBody defaultBody = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());

        Call<ListCardsResult> call = TipoUberClienteApplication.getApiService().listCards(defaultBody);
        NetworkResponse<ListCardsResult> networkResponse = new NetworkResponse<>(networkResponseListener);
        // The tag must match a case label in onResponseReceived exactly; if it doesn't, the reply
        // only hides the progress.
        networkResponse.setFunctionName("listCards");
        // enqueue returns at once, and the result or failure reaches the listener later.
        call.enqueue(networkResponse);
    }

    @Override
    public void getPrimaryCard(NetworkResponseListener networkResponseListener) {
        DefaultBody defaultBody = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());

        Call<GetPrimaryCardResult> call = TipoUberClienteApplication.getApiService().getPrimaryCard(defaultBody);
        NetworkResponse<GetPrimaryCardResult> networkResponse = new NetworkResponse<>(networkResponseListener);
        networkResponse.setFunctionName("getPrimaryCard");
        call.enqueue(networkResponse);
    }

    @Override
    public void setPrimaryCard(String cardNumber, NetworkResponseListener networkResponseListener) {
        // The card number becomes the third field of the body; the list and primary-card reads
        // send no card.
        DefaultTravelBody defaultTravelBody = new DefaultTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), cardNumber);

        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().setPrimaryCard(defaultTravelBody);
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(networkResponseListener);
        networkResponse.setFunctionName("setPrimaryCard");
        call.enqueue(networkResponse);
    }

    @Override
    public void deleteCard(String cardNumber, NetworkResponseListener networkResponseListener) {
        DefaultTravelBody defaultTravelBody = new DefaultTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), cardNumber);

        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().deleteCard(defaultTravelBody);
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(networkResponseListener);
        // Tag and result type go together: a deleteCard reply is a DefaultResult, and the
        // presenter casts it to that type under the same name.
        networkResponse.setFunctionName("deleteCard");
        call.enqueue(networkResponse);
    }

}
