/*
 * Sits between PhoneConfirmActivity and PhoneConfirmInteractorImp: it shows progress, starts the
 * network call with itself as listener, and turns each reply into a view callback. Replies are
 * routed by the function name tag the interactor set.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class PhoneConfirmPresenterImp implements PhoneConfirmPresenter, NetworkResponseListener {
    PhoneConfirmView view;
    PhoneConfirmInteractor interactor;

    public PhoneConfirmPresenterImp(PhoneConfirmView view) {
        this.view = view;
        interactor = new PhoneConfirmInteractorImp();
    }

    /**
     * Each of these hides progress before forwarding to the matching view method.
     */
    public void error(String error) {
        view.hideProgress();
        view.error(error);
    }

    public void success() {
        view.hideProgress();
        view.success();
    }

    public void successSendSms() {
        view.hideProgress();
        view.successSendSms();
    }

    public void successChangeNumber() {
        view.hideProgress();
        view.successChangeNumber();
    }

    @Override
    public void validateCode(int code) {
        view.showProgress();
        interactor.validateCode(code, this);
    }

    @Override
    public void sendSms() {
        // No showProgress here, so resending does not lock the screen; the later hideProgress
        // still runs.
        interactor.sendSms(this);
    }

    @Override
    public void changeNumber(String number) {
        view.showProgress();
        interactor.changeNumber(number, this);
    }

    private void successValidateCode(DefaultResult defaultResult) {
        // A null response produces no view callback, leaving the screen as it is after progress
        // hides.
        if (defaultResult != null) {
            view.success();
        }
    }

    private void successSendSms(DefaultResult defaultResult) {
        if (defaultResult != null) {
            view.successSendSms();
        }
    }

    private void successEditPhone(DefaultResult defaultResult) {
        if (defaultResult != null) {
            view.successChangeNumber();
        }
    }

    @Override
    public void onResponseReceived(Object response, String functionName, int page) {
        // Progress is hidden before the switch, so it also ends for tags no case handles.
        view.hideProgress();
        switch (functionName) {
            case "validateCode":
                successValidateCode((DefaultResult) response);
                break;
            case "sendSMS":
                successSendSms((DefaultResult) response);
                break;
            case "updateUser":
                successEditPhone((DefaultResult) response);
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Only the progress is hidden; errorCode and errorMessage go no further.
        view.hideProgress();
    }
}
