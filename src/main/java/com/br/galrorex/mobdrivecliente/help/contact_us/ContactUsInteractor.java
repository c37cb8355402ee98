/*
 * Contract for sending a contact message, reporting the outcome to the given network listener.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface ContactUsInteractor {

    void contactUs(String contactUsSubject, String contactUsContent, NetworkResponseListener listener);
}
