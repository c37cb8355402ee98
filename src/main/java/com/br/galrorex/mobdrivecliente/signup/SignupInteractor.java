/*
 * Contract for the back-end calls behind passenger sign-up and profile updates. signUp reports
 * through the nested onFinishedListener with either an error message or plain success.
 * updateUserCredentials reports instead through NetworkResponseListener.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.graphics.Bitmap;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface SignupInteractor {
    interface onFinishedListener {
        void error(String message);

        void success();
    }

    void signUp(final String name, final String phone, String email, final String password, final String gender,
                String cpf, Bitmap profileImageBitmap, String code, String enrollment, onFinishedListener listener);

    void updateUserCredentials(final Bitmap profileImageBitmap, final String name, final String phone,
                               final String email, final String gender, String cpf, NetworkResponseListener listener);
}
