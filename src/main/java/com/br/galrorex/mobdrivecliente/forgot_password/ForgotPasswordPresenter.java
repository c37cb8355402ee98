package com.br.galrorex.mobdrivecliente.forgot_password;

/**
 * Entry point the screen uses to start password recovery for the entered email.
 */
public interface ForgotPasswordPresenter {
    void recoverPassword(String email_cpfCnpj);
}
