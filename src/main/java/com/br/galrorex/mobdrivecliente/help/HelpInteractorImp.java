/*
 * Builds a request body holding the app id and session token, plus the item id and useful flag for
 * feedback, and gets a call from the application's API service. It wraps the listener in a
 * NetworkResponse tagged with the call's name and enqueues the call. Because enqueue is
 * asynchronous, both methods return before any response arrives.
 */
package com.br.galrorex.mobdrivecliente.help;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.help.SendFeedbackBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class HelpInteractorImp implements HelpInteractor {

    @Override
    public void listHelpItens(NetworkResponseListener listener) {
        DefaultBody params = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
        Call call = TipoUberClienteApplication.getApiService().listHelpItens(params);
        NetworkResponse response = new NetworkResponse(listener);
        // Tags the response handler with the name of this call.
        response.setFunctionName("listHelpItens");
        call.enqueue(response);
    }

    @Override
    public void sendFeedback(String objectID, boolean useful, NetworkResponseListener listener) {
        // Besides the app id and session token, the body carries the item id and the vote; true
        // means the item helped.
        SendFeedbackBody params = new SendFeedbackBody(MobUtils.getAppId(), MobUtils.getSessionToken(), objectID, useful);

        Call call = TipoUberClienteApplication.getApiService().sendFeedback(params);
        NetworkResponse response = new NetworkResponse(listener);
        response.setFunctionName("sendFeedback");
        call.enqueue(response);
    }

}
