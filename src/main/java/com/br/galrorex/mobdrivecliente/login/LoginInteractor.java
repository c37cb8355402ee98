/*
 * Performs an email and password login asynchronously, answering through the nested listener with
 * success or an error message.
 */
package com.br.galrorex.mobdrivecliente.login;

public interface LoginInteractor {

    interface onFinishedListener {
        void successLogin();

        void error(String message);

    }

    void login(String email, String password, onFinishedListener onFinishedListener);
}
