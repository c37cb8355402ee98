/*
 * Requests travel history pages, ten travels at a time. It tracks the page number itself and sends
 * the call asynchronously, giving the result to the supplied listener.
 */
package com.br.galrorex.mobdrivecliente.history;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.history.ListHistoryBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class HistoryInteractorImp implements HistoryInteractor {

    /**
     * Next page to request; shared by all calls on this instance.
     */
    private int page = 0;

    @Override
    public void listHistory(boolean refresh, NetworkResponseListener listener) {
        if (refresh) {
            page = 0;
        }

        // Sends the app id, session token, a page size of 10 and the current page.
        ListHistoryBody body = new ListHistoryBody(MobUtils.getAppId(), MobUtils.getSessionToken(), 10, page);

        // The page advances when the request is sent, not when it succeeds: calls send 0, 1, 2,
        // and after a refresh 0 again, then 1.
        page += 1;

        Call call = TipoUberClienteApplication.getApiService().listTravels(body);
        NetworkResponse response = new NetworkResponse<>(listener);
        response.setFunctionName("listTravels");
        // Runs the request asynchronously; the listener is reached through the NetworkResponse
        // wrapper tagged listTravels.
        call.enqueue(response);
    }

}
