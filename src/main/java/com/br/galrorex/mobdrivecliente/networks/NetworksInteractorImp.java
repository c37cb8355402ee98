/*
 * Builds a paged request for a month and year and sends it asynchronously through the app's
 * Retrofit API service. page lives in this instance, so repeated calls move forward one page each.
 */
package com.br.galrorex.mobdrivecliente.networks;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.networks.ListNetworksBody;
import com.br.galrorex.mobdrivecliente.model.entity.networks.ListNetworksResult;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class NetworksInteractorImp implements NetworksInteractor {

    int page = 0;
    private NetworksPresenter presenter;

    public NetworksInteractorImp(NetworksPresenter presenter) {
        this.presenter = presenter;
    }



    @Override
    public void listNetworks(int month, int year, boolean withCount, final NetworkResponseListener listener) {
        // withCount resets the stored page counter to 0, so the month's first request asks for
        // page 1 and each later one for the page after it.
        if (withCount) {
            page = 0;
        }

        // Each request carries the app id and session token from MobUtils and asks for 10 items.
        ListNetworksBody body= new ListNetworksBody(MobUtils.getAppId(),MobUtils.getSessionToken(), month, year, 10, ++page);
        Call<ListNetworksResult> listCall =  TipoUberClienteApplication.getApiService().listNetworks(body);

        NetworkResponse<ListNetworksResult> networkResponse = new NetworkResponse<>(listener);
        // The name tags the response, and NetworksPresenterImp routes on this exact string.
        networkResponse.setFunctionName("passengersNetwork");
        // enqueue returns at once; the result reaches the listener later.
        listCall.enqueue(networkResponse);

    }



}
