/*
 * Runs the main screen's server calls. A picture change first uploads a resized JPEG as a
 * ParseFile and only then sends its URL in an updateUser request. The women-only toggles send just
 * the app id and the session token. Each Retrofit call is wrapped in a NetworkResponse that
 * carries the listener and a function name, and is run asynchronously with enqueue.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.graphics.Bitmap;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdatePhotoBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;

public class MainInteractorImp implements MainInteractor {
    @Override
    public void changePicture(Bitmap image, NetworkResponseListener listener) {
        String sessionToken = ParseUser.getCurrentUser().getSessionToken();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Scales to exactly 150 by 150 with filtering, so a 300 by 200 photo is stretched to a
        // square rather than cropped.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, 150, 150, true);
        // Writes a JPEG at quality 80 into an in-memory stream; those bytes become the upload
        // body.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

        byte[] byteArray = stream.toByteArray();
        ParseFile file = new ParseFile("file.jpg", byteArray);

        file.saveInBackground((SaveCallback) e -> {
            if (e == null) {
                // The file's URL is read inside the save callback, once the upload has succeeded.
                String urlFile = file.getUrl();
                UpdatePhotoBody body = new UpdatePhotoBody(MobUtils.getAppId(), MobUtils.getSessionToken(), urlFile);
                Call call = TipoUberClienteApplication.getApiService().updatePhotoUser(body);
                NetworkResponse networkResponse = new NetworkResponse(listener);
                networkResponse.setFunctionName("updateUser");
                call.enqueue(networkResponse);
            } else {
                ErrorHandler.handleParseError(e);
                // Upload failures reach the listener with code -1 and the Parse message, and no
                // updateUser request is sent.
                listener.onError(-1, e.getMessage());
            }
        });
    }

    @Override
    public void onWomanOnly(NetworkResponseListener listener) {
        // Both toggles build the same body and differ only in the endpoint and in the function
        // name given to NetworkResponse.
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
        Call call = TipoUberClienteApplication.getApiService().onWomenOnlyFilter(body);
        NetworkResponse networkResponse = new NetworkResponse(listener);
        networkResponse.setFunctionName("onWomenOnlyFilter");
        call.enqueue(networkResponse);
    }

    @Override
    public void offWomanOnly(NetworkResponseListener listener) {
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
        Call call = TipoUberClienteApplication.getApiService().offWomenOnlyFilter(body);
        NetworkResponse networkResponse = new NetworkResponse(listener);
        networkResponse.setFunctionName("offWomenOnlyFilter");
        call.enqueue(networkResponse);
    }
}
