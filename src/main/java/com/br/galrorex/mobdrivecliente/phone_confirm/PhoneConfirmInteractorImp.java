/*
 * Sends the confirmation requests through the app's API service. Each method builds a body from
 * the app id and session token, plus the code or phone where needed. It then wraps the listener in
 * a NetworkResponse tagged with a function name and enqueues the call, so the method returns
 * before the server answers.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditPhoneCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.ValidateCodeCredentials;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class PhoneConfirmInteractorImp implements PhoneConfirmInteractor {
    @Override
    public void validateCode(int code, NetworkResponseListener presenter) {
        // The code is sent as the int built by the activity from the four fields.
        ValidateCodeCredentials credentials = new ValidateCodeCredentials(
                MobUtils.getAppId(),
                MobUtils.getSessionToken(),
                code
        );

        Call<DefaultResult> call = TipoUberClienteApplication.getApiService()
                .validateCode(credentials);
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(presenter);
        // The tag must match a case in PhoneConfirmPresenterImp.onResponseReceived, which routes
        // the reply by this string.
        networkResponse.setFunctionName("validateCode");
        call.enqueue(networkResponse);
    }

    @Override
    public void sendSms(NetworkResponseListener presenter) {
        DefaultBody credentials = new DefaultBody(
                MobUtils.getAppId(),
                MobUtils.getSessionToken()
        );

        Call<DefaultResult> call = TipoUberClienteApplication.getApiService()
                .sendSms(credentials);
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(presenter);
        // Spelled "sendSMS" here, matching the presenter's case label exactly, since the string
        // comparison is case-sensitive.
        networkResponse.setFunctionName("sendSMS");
        call.enqueue(networkResponse);

    }

    @Override
    public void changeNumber(String phone, NetworkResponseListener presenter) {
        EditPhoneCredentials credentials = new EditPhoneCredentials(
                MobUtils.getAppId(),
                MobUtils.getSessionToken(),
                phone
        );

        Call<DefaultResult> call = TipoUberClienteApplication.getApiService()
                .editPhone(credentials);
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(presenter);
        // The number change is tagged "updateUser", and the presenter maps that tag to
        // successEditPhone and then to successChangeNumber.
        networkResponse.setFunctionName("updateUser");
        call.enqueue(networkResponse);
    }
}
