/*
 * Actions the sign-up screen triggers: register a new passenger with a photo and form fields, or
 * update an existing user's profile.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.graphics.Bitmap;

public interface SignupPresenter {
    void signUp(String name, String phone, String email, String password, String gender, String cpf,
                Bitmap profileImageBitmap, String code, String enrollment);

    void updateUserCredentials(final Bitmap profileImageBitmap, final String name, final String phone,
                               final String email, final String gender, String cpf);
}
