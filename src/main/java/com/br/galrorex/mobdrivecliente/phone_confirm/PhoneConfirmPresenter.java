/*
 * Actions the confirmation screen asks for: validate a code, resend the SMS, change the number.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

public interface PhoneConfirmPresenter {
    void validateCode(int code);

    void sendSms();

    void changeNumber(String number);
}
