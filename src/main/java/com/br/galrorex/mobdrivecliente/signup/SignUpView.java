/*
 * Screen callbacks for progress, error messages, and sign-up or profile-update success.
 */
package com.br.galrorex.mobdrivecliente.signup;

public interface SignUpView {

    void showProgress();

    void hideProgress();

    void error(String message);

    void successSignUp();

    void successUpdateUser();

}
