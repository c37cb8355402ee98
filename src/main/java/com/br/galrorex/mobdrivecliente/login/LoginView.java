/*
 * Screen callbacks the presenter drives: show and hide progress, login success, and error text.
 */
package com.br.galrorex.mobdrivecliente.login;

public interface LoginView {
    void showProgress();

    void hideProgress();

    void successLogin();

    void errorLogin(String error);
}
