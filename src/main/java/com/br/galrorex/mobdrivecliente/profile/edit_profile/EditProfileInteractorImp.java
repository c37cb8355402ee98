/*
 * Builds a request body from the app id, the session token and the edited values, starts the
 * matching API call asynchronously, and routes the reply to the listener through NetworkResponse.
 * Each method tags its NetworkResponse with a page number: 1 for password, 2 for email and 3 for
 * phone. EditProfilePresenterImp switches on that number to pick its handler, so the numbers and
 * that switch must change together.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditEmailCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditPasswordCredencials;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditPhoneCredentials;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class EditProfileInteractorImp implements EditProfileInteractor {


    /**
     * Raises the application flag waitingTokenUpdate before the request; the presenter lowers it
     * when it adopts the new session or when onError arrives.
     */
    @Override
    public void editPassword(String currentPassword, String newPassword, NetworkResponseListener responseListener) {

        //Set flag
        TipoUberClienteApplication.waitingTokenUpdate = true;

        //Credentials
        EditPasswordCredencials credencials = new EditPasswordCredencials(MobUtils.getAppId(), MobUtils.getSessionToken(),currentPassword,newPassword);

        //Call
        Call<DefaultResult<String>> call = TipoUberClienteApplication.getApiService().editPassword(credencials);

        // Typed as DefaultResult<String> because the presenter reads result.getResult() as the new
        // session token.
        NetworkResponse<DefaultResult<String>> networkResponse = new NetworkResponse<>(responseListener);
        networkResponse.setFunctionName("editPassword");
        networkResponse.setPage(1);

        // enqueue returns at once, and the listener is called later.
        call.enqueue(networkResponse);
    }

    @Override
    public void editEmail(String email, NetworkResponseListener responseListener) {

        //Credentials
        EditEmailCredentials credencials = new EditEmailCredentials(MobUtils.getAppId(), MobUtils.getSessionToken(),email);

        //Call
        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().editEmail(credencials);

        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(responseListener);
        // Email and phone share the function name "updateUser", so the presenter tells them apart
        // by page alone.
        networkResponse.setFunctionName("updateUser");
        networkResponse.setPage(2);

        call.enqueue(networkResponse);

    }

    @Override
    public void editPhone(String phone, NetworkResponseListener responseListener) {

        //Credentials
        EditPhoneCredentials credencials = new EditPhoneCredentials(MobUtils.getAppId(), MobUtils.getSessionToken(),phone);

        //Call
        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().editPhone(credencials);

        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(responseListener);
        networkResponse.setFunctionName("updateUser");
        networkResponse.setPage(3);

        call.enqueue(networkResponse);

    }

}
