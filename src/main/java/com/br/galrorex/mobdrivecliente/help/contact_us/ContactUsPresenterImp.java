/*
 * Mediates between the contact screen and its interactor: it shows progress before sending and
 * hides it on every response or error. Only a non-null result for the createContact name makes the
 * view show its success dialog.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class ContactUsPresenterImp implements ContactUsPresenter, NetworkResponseListener {

    private ContactUsView view;
    private ContactUsInteractor interactor;

    ContactUsPresenterImp(ContactUsView view) {
        this.view = view;
        interactor = new ContactUsInteractorImp();
    }

    @Override
    public void contactUs(String contactUsSubject, String contactUsContent) {
        view.showProgress();
        interactor.contactUs(contactUsSubject, contactUsContent, this);
    }

    public void error(String message) {
        view.error(message);
    }

    public void succesContactUs() {
        view.succesContactUs();
    }

    private void successCreateContact(DefaultResult object) {
        if (object != null) {
            view.succesContactUs();
        }
    }

    @Override
    public void onResponseReceived(Object object, String methodName, int page) {
        // Progress is hidden first so the form is unlocked even when the name does not match or
        // the result is null.
        view.hideProgress();

        if (methodName.equals("createContact"))
            successCreateContact((DefaultResult) object);
    }

    @Override
    public void onError(int errorType, String message) {
        view.hideProgress();
    }
}
