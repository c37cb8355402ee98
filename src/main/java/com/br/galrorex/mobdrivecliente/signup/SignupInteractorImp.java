/*
 * Registers passengers and updates their profiles against a Parse back end and an HTTP API. signUp
 * resizes the photo, uploads it as a ParseFile and then calls the signUpPassenger cloud function
 * with the form fields and the file URL. It then adopts the returned session token as the current
 * Parse user, logs a sign_up analytics event and stores a User in the application before
 * signalling success. updateUserCredentials optionally uploads a new photo the same way, then
 * hands off to callEnqueue, which sends the update asynchronously. Each step starts inside the
 * previous step's callback, so the nesting is what enforces the order.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdateUserCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.utils.FirebaseAnaliticsEvents;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;

public class SignupInteractorImp implements SignupInteractor {

    @Override
    public void signUp(String name, String phone, String email, String password,
                       String gender, String cpf, Bitmap profileImageBitmap, String code, String enrollment,
                       final onFinishedListener listener) {
        // Parameters for the signUpPassenger cloud function; profileImage is added only after the
        // upload finishes.
        HashMap<String, Object> signUpCloud = new HashMap<>();
        signUpCloud.put("name", name);
        signUpCloud.put("phone", phone);
        signUpCloud.put("email", email);
        signUpCloud.put("password", password);
        // gender, code and enrollment must be empty strings rather than null when absent, since
        // equals is called on them; empty ones are omitted from the map. Name, phone, email,
        // password and cpf are always sent.
        if (!gender.equals("")) {
            signUpCloud.put("gender", gender);
        }
        if (!code.equals("")) {
            signUpCloud.put("code", code);
        }
        if (!enrollment.equals("")) {
            signUpCloud.put("enrollment", enrollment);
        }
        signUpCloud.put("cpf", cpf);
        signUpCloud.put("deviceInfo", TipoUberClienteApplication.getDeviceInfo());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is required here, since scaling dereferences it. Scaling to a fixed 800 by
        // 800 ignores the aspect ratio: a 1600 by 900 photo becomes 800 by 800.
        profileImageBitmap = Bitmap.createScaledBitmap(profileImageBitmap, 800, 800, true);
        // Quality 100 is the highest JPEG setting, so the uploaded bytes are the largest this
        // encoder produces for the 800 by 800 image.
        profileImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        final byte[] byteArray = stream.toByteArray();
        final ParseFile profileImage = new ParseFile("profileImage.png", byteArray);
        // The cloud function runs only after the upload succeeds, because it needs the file URL.
        // An upload failure goes to listener.error.
        profileImage.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException exception) {
                if (exception == null) {
                    // getUrl is read here because the file only has a URL after a successful save.
                    signUpCloud.put("profileImage", profileImage.getUrl());
                    ParseCloud.callFunctionInBackground("signUpPassenger", signUpCloud, new FunctionCallback<HashMap>() {
                        @Override
                        public void done(HashMap result, ParseException exception) {
                            if (exception != null) {
                                ErrorHandler.handleParseError(exception);
                                // The Parse "i/o failure" message is replaced by a Portuguese
                                // connection-error message; any other message is passed to the
                                // screen as is.
                                if (!exception.getMessage().equals("i/o failure")) {
                                    listener.error(exception.getMessage());
                                } else {
                                    listener.error("Ocorreu um erro de conexão, tente mais tarde");
                                }
                            } else {
                                // The cloud result must contain sessionToken. Without it,
                                // requireNonNull throws inside this callback and the listener is
                                // never notified. becomeInBackground logs the device in as the
                                // newly created user.
                                ParseUser.becomeInBackground((String) Objects.requireNonNull(result.get("sessionToken")),
                                        new LogInCallback() {
                                            @Override
                                            public void done(ParseUser user, ParseException exception) {
                                                if (exception != null) {
                                                    ErrorHandler.handleParseError(exception);
                                                    if (!exception.getMessage().equals("i/o failure")) {
                                                        listener.error(exception.getMessage());
                                                    } else {
                                                        listener.error("Ocorreu um erro de conexão, tente mais tarde");
                                                    }
                                                } else {
                                                    String objectId = user.getObjectId();
                                                    String sessionToken = user.getSessionToken();
                                                    String name = (String) user.get("name");
                                                    String gender = (String) user.get("gender");
                                                    String email = user.getEmail();
                                                    String profileImage = (String) user.get("profileImage");
                                                    Boolean womenOnly = (Boolean) user.get("womenOnly");
                                                    String phone = (String) user.get("phone");
                                                    String cpf = (String) user.get("cpf");
                                                    String code = (String) user.get("code");

                                                    Bundle bundle = new Bundle();
                                                    // After becomeInBackground succeeds, getCurrentUser
                                                    // returns the adopted user, so item_id is the new
                                                    // user's object id.
                                                    bundle.putString("item_id", ParseUser.getCurrentUser().getObjectId());
                                                    bundle.putString("EMAIL", email);
                                                    FirebaseAnaliticsEvents.sendEvent(bundle, "sign_up");

                                                    // currentUser is set before listener.success, so the
                                                    // success handler can read the signed-up user.
                                                    TipoUberClienteApplication.currentUser =
                                                            new User(objectId, sessionToken, name, gender, email, profileImage,
                                                                    0, womenOnly, phone, cpf, code);
                                                    listener.success();

                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    ErrorHandler.handleParseError(exception);
                    // An upload failure ends the flow before any cloud call, with the same
                    // connection-message mapping as the later steps.
                    listener.error(exception.getMessage().equals("i/o failure") ? "Ocorreu um erro de conexão, tente mais tarde" : exception.getMessage());
                }
            }
        });
    }

    /**
     * With a bitmap, the update is sent only after a successful upload; an upload failure goes to
     * ErrorHandler and to listener.onError. Without one, the update is sent at once.
     */
    @Override
    public void updateUserCredentials(final Bitmap profileImageBitmap, final String name, final String phone,
                                      final String email, final String gender, String cpf, final NetworkResponseListener listener) {
        // A null bitmap means the photo is unchanged: no upload, and the update is sent with no
        // image URL.
        if (profileImageBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The scaled copy goes into a new variable because the parameter is final for use
            // inside the callback.
            Bitmap profile = Bitmap.createScaledBitmap(profileImageBitmap, 800, 800, true);
            profile.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            final byte[] byteArray = stream.toByteArray();
            final ParseFile profileImage = new ParseFile("profileImage.png", byteArray);
            profileImage.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException exception) {
                    if (exception == null) {
                        // The app id and session token are read when the upload completes, so they
                        // reflect the session at that moment.
                        callEnqueue(MobUtils.getAppId(), MobUtils.getSessionToken(), profileImage,
                                name, phone, email, gender, cpf, listener);
                    } else {
                        ErrorHandler.handleParseError(exception);
                        // Unlike signUp, the update path passes the Parse error code along with
                        // the raw message.
                        listener.onError(exception.getCode(), exception.getMessage());
                    }
                }
            });
        } else {
            callEnqueue(MobUtils.getAppId(), MobUtils.getSessionToken(), null,
                    name, phone, email, gender, cpf, listener);
        }
    }

    /**
     * Builds the update request, wraps the listener in a NetworkResponse tagged with the function
     * name "updateUser" and page 4, and enqueues the call. Those tags come back in
     * onResponseReceived, so a shared listener can tell which call finished.
     */
    public void callEnqueue(String appId, String sessionToken, ParseFile profileImage, String name,
                            String phone, String email, String gender, String cpf, NetworkResponseListener listener) {
        UpdateUserCredentials credentials;
        // Without an uploaded file the image URL in the request is null; with one it is the URL
        // from the completed upload.
        if (profileImage == null) {
            credentials = new UpdateUserCredentials(MobUtils.getAppId(), MobUtils.getSessionToken(),
                    null, name, phone, email, gender, cpf, true);
        } else {
            credentials = new UpdateUserCredentials(MobUtils.getAppId(), MobUtils.getSessionToken(),
                    profileImage.getUrl(), name, phone, email, gender, cpf, true);
        }

        Call call = TipoUberClienteApplication.getApiService().updateUser(credentials);

        NetworkResponse response = new NetworkResponse<>(listener);
        response.setFunctionName("updateUser");
        response.setPage(4);
        // enqueue returns at once; the response or failure reaches the listener later through
        // NetworkResponse.
        call.enqueue(response);
    }
}
