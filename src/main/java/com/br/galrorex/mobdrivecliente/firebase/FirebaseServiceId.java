/*
 * Keeps the backend informed of this device's current push token. When the messaging library
 * reports a new token, onNewToken asks the instance-id service for the token and instance id. It
 * adds the app's package name and the fixed label "android", then passes all of these to
 * sendRegistrationToServer. That method posts them, together with the Parse session token and the
 * app id, through the ApiInterface client. It only does so while a user is logged in, and the
 * reply is not used.
 */
package com.br.galrorex.mobdrivecliente.firebase;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.NotificationsCredentials;
import com.br.galrorex.mobdrivecliente.model.remote.ApiInterface;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.parse.ParseUser;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of {@link FirebaseMessagingService} for device token generation
 */
public class FirebaseServiceId extends FirebaseMessagingService {


    @Override
    public void onNewToken(String mToken) {
        super.onNewToken(mToken);

        // The token sent is read again from the instance-id task instead of taking mToken; if the
        // task fails, nothing is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful())
                return;

            String appPackage =
                    TipoUberClienteApplication.getAppContext().getPackageName();


            // requireNonNull throws if a successful task carries a null result.
            sendRegistrationToServer(Objects.requireNonNull(task.getResult()).getToken(), "android",
                    appPackage, FirebaseInstanceId.getInstance().getId());
        });
    }

    private void sendRegistrationToServer(String token, String type, String appPackage, String instanceId) {

        // No request is made unless the application's currentUser is set, since the request
        // carries the logged-in user's Parse session token.
        if (TipoUberClienteApplication.currentUser != null) {
            // enqueue runs the request asynchronously; both callbacks are empty, so neither the
            // outcome nor any error reaches the rest of the app.
            ApiTipoUber.getConnection().create(ApiInterface.class)
                    .sendDataNotifications(new NotificationsCredentials(token, type, appPackage, instanceId, ParseUser.getCurrentUser().getSessionToken(), TipoUberClienteApplication.getAppId()))
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                        }
                    });
        }
    }

}
