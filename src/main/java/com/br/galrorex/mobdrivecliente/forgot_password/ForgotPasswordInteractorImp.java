/*
 * Sends the password recovery request to the backend. recoverPassword wraps the app id, the
 * current session token and the given email or document number into EditEmailCredentials. It posts
 * them through the application's API service. A NetworkResponse tagged "recoverPassword" forwards
 * the reply to the listener.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditEmailCredentials;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class ForgotPasswordInteractorImp implements ForgotPasswordInteractor {
    @Override
    public void recoverPassword(String email_cpfCnpj, NetworkResponseListener listener) {

        EditEmailCredentials editEmailCredentials =
                new EditEmailCredentials(MobUtils.getAppId(),
                        MobUtils.getSessionToken(), email_cpfCnpj);
        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().recoverPassword(editEmailCredentials);

        NetworkResponse<DefaultResult> networkResponse =
                new NetworkResponse<DefaultResult>(listener);
        // The listener uses this name to tell which call answered, so it must match the case in
        // ForgotPasswordPresenterImp.
        networkResponse.setFunctionName("recoverPassword");

        // The request runs asynchronously; the method returns before any reply.
        call.enqueue(networkResponse);
    }
}
