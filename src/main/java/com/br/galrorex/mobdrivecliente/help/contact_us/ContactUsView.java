/*
 * Callbacks the contact presenter uses for progress, errors and success.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

public interface ContactUsView {
    void showProgress();
    void hideProgress();
    void error(String message);
    void succesContactUs();
}
