/*
 * Sends the coupon screen's server requests through the application's Retrofit API service. Each
 * method builds a DefaultBody from the app id and session token and wraps the listener in a
 * NetworkResponse. That response is tagged with a function name, and the call is enqueued so it
 * returns at once. The presenter later dispatches on that tag.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class CouponInteractorImp implements CouponInteractor{

    @Override
    public void listUserDiscounts(NetworkResponseListener listener) {
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
        Call call = TipoUberClienteApplication.getApiService().listUserDiscounts(body);
        NetworkResponse response = new NetworkResponse(listener);
        // The tag must match the presenter's "listInvites" case, even though the API method is
        // listUserDiscounts.
        response.setFunctionName("listInvites");
        // enqueue runs the call in the background, and the listener is reached through
        // NetworkResponse when it finishes.
        call.enqueue(response);
    }

    @Override
    public void getText(NetworkResponseListener listener) {
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
        Call call = TipoUberClienteApplication.getApiService().textToShare(body);
        NetworkResponse response = new NetworkResponse(listener);
        response.setFunctionName("textToShare");
        call.enqueue(response);
    }

    @Override
    public void updateCode(String code, NetworkResponseListener listener) {
        // This body form also carries the new code and -1 as they stand.
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken(),
                code, -1);
        Call call = TipoUberClienteApplication.getApiService().updateIndicationCode(body);
        NetworkResponse response = new NetworkResponse(listener);
        response.setFunctionName("updateIndicationCode");
        call.enqueue(response);
    }
}
