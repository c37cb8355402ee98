/*
 * Network calls for the phone confirmation screen; each reports back through the given
 * NetworkResponseListener.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface PhoneConfirmInteractor {
    void validateCode(int code, NetworkResponseListener presenter);

    void sendSms(NetworkResponseListener presenter);

    void changeNumber(String phone, NetworkResponseListener presenter);
}
