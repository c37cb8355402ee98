package com.br.galrorex.mobdrivecliente.forgot_password;

/**
 * Callbacks the presenter uses to show the recovery outcome, as an error text or a success
 * message.
 */
public interface ForgotPasswordView {
    void error(String message);

    void success(String message);
}
