/*
 * Builds a paged request from the app id and session token and queues it on the shared API
 * service. The reply goes to a network callback tagged with a function name and a page number.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.history.ListHistoryBody;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.NetworkResult;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class LetsInteractorImp implements LetsInteractor {

    /**
     * Zero-based index of the next page to request; it grows by one per call and never resets
     * while this instance lives.
     */
    private int page = 0;

    @Override
    public void networkPassengersLets(NetworkResponseListener listener) {
        ListHistoryBody requestBody = new ListHistoryBody(MobUtils.getAppId(), MobUtils.getSessionToken(), 10, page);
        page++;
        Call<NetworkResult> call = TipoUberClienteApplication.getApiService().networkPassengersLets(requestBody);
        NetworkResponse<NetworkResult> callback = new NetworkResponse<>(listener);
        callback.setFunctionName("networkPassengersLets");
        // The callback gets the page after the increment: the first call sends page 0 and reports
        // page 1.
        callback.setPage(page);
        call.enqueue(callback);

    }
}
