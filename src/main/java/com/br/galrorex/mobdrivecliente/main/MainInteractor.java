/*
 * Declares the main screen's asynchronous calls, changing the profile picture and switching the
 * women-only filter on or off, each reporting through a NetworkResponseListener.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.graphics.Bitmap;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface MainInteractor {
    interface onFinishedListener{
        void successOnWomanOnly();

        void successOffWomanOnly();

        void successChangePicture();

        void error(String errorMessage);
    }

    void changePicture(Bitmap image, NetworkResponseListener listener);

    void onWomanOnly(NetworkResponseListener listener);

    void offWomanOnly(NetworkResponseListener listener);
}
