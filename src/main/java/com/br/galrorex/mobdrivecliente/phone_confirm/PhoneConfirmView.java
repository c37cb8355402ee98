/*
 * Callbacks the presenter uses to report results and progress to the screen.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

public interface PhoneConfirmView {
    void error(String error);
    void success();
    void successSendSms();
    void successChangeNumber();
    void showProgress();
    void hideProgress();
}
