/*
 * Builds a contact request from the subject, content and the stored app id and session token, and
 * enqueues it asynchronously through the shared API service.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.help.ContactUsBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class ContactUsInteractorImp implements ContactUsInteractor {

    @Override
    public void contactUs(String contactUsSubject, String contactUsContent, NetworkResponseListener listener) {

        ContactUsBody contactUsBody = new ContactUsBody(MobUtils.getAppId(), MobUtils.getSessionToken(), contactUsSubject, contactUsContent);

        Call<DefaultResult> createContact = TipoUberClienteApplication.getApiService().createContact(contactUsBody);
        NetworkResponse<DefaultResult> createContactCallback = new NetworkResponse<>(listener);
        // The presenter matches this exact name in onResponseReceived; changing one without the
        // other stops success from reaching the view.
        createContactCallback.setFunctionName("createContact");
        // Returns at once; the listener is called later when the request completes or fails.
        createContact.enqueue(createContactCallback);
    }
}
