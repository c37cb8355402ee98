/*
 * Entry point the contact screen calls to send a subject and message.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

public interface ContactUsPresenter {

    void contactUs(String contactUsSubject, String contactUsContent);
}
