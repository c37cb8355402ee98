/*
 * Single entry point the login screen calls with the email and password it has validated.
 */
package com.br.galrorex.mobdrivecliente.login;

public interface LoginPresenter {
    void login(String email, String password);
}
