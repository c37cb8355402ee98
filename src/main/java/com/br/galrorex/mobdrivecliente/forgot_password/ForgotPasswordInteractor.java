/*
 * Contract for starting a password recovery request, with the outcome reported to the given
 * listener.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface ForgotPasswordInteractor {
    void recoverPassword(String email_cpfCnpj,
                         NetworkResponseListener listener);
}
