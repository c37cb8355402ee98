/*
 * Logs a passenger in through the logInPassenger cloud function, sending the email, the password
 * and the device info. The function's result must carry a sessionToken, which becomeInBackground
 * turns into the current Parse user. That user's fields then fill a User stored in
 * TipoUberClienteApplication.currentUser. The listener gets error from either failing step;
 * otherwise it gets successLogin, after the user is stored and a login analytics event is sent.
 */
package com.br.galrorex.mobdrivecliente.login;

import android.os.Bundle;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.utils.FirebaseAnaliticsEvents;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Objects;

public class LoginInteractorImp implements LoginInteractor {
    @Override
    public void login(String email, String password, onFinishedListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("login", email);
        params.put("password", password);
        params.put("deviceInfo", TipoUberClienteApplication.getDeviceInfo());
        ParseCloud.callFunctionInBackground("logInPassenger", params, (FunctionCallback<HashMap<String, Object>>) (result, e) -> {
            if (e != null) {
                ErrorHandler.handleParseError(e);
                // requireNonNull throws if the error has no message. The exact text "i/o failure"
                // is replaced by a Portuguese connection message, and any other message is shown
                // as it is.
                if (Objects.requireNonNull(e.getMessage()).equals("i/o failure")) {
                    listener.error("Ocorreu um erro de conexão, tente mais tarde");
                } else {
                    listener.error(e.getMessage());
                }
            } else {
                // The result map must hold sessionToken; without it requireNonNull throws inside
                // this callback and the listener is never called.
                ParseUser.becomeInBackground((String) Objects.requireNonNull(result.get("sessionToken")), (user, err) -> {
                    if (err == null) {
                        String id, sessionToken, name, gender, emailUser, profileImage, cpf, code, phone;
                        Number rate;
                        Boolean womanOnly;
                        id = user.getObjectId();
                        sessionToken = user.getSessionToken();
                        name = (String) user.get("name");
                        gender = (String) user.get("gender");
                        emailUser = user.getEmail();
                        profileImage = (String) user.get("profileImage");
                        rate = (Number) user.get("rate");
                        // The server key is womenOnly, while the local variable is named
                        // womanOnly.
                        womanOnly = (Boolean) user.get("womenOnly");
                        phone = (String) user.get("phone");
                        cpf = (String) user.get("cpf");
                        code = (String) user.get("code");

                        Bundle eventParams = new Bundle();
                        eventParams.putString(FirebaseAnalytics.Param.ITEM_ID, ParseUser.getCurrentUser().getObjectId());
                        eventParams.putString("EMAIL", emailUser);
                        FirebaseAnaliticsEvents.sendEvent(eventParams, "login");

                        // rate is read as a Number and stored through floatValue, so a user with
                        // no rate throws here.
                        TipoUberClienteApplication.currentUser = new User(id, sessionToken, name, gender, emailUser, profileImage, rate.floatValue(), womanOnly, phone, cpf, code);
                        TipoUberClienteApplication.currentUser.setProfileStage((String) user.get("profileStage"));
                        // Called only after currentUser is set, so code that runs on success can
                        // read it.
                        listener.successLogin();
                    } else {
                        ErrorHandler.handleParseError(err);
                        listener.error(err.getMessage());
                    }
                });
            }
        });
    }
}
