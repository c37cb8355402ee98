/*
 * Sits between the screen and the network layer. recoverPassword hands the input to
 * ForgotPasswordInteractorImp with itself as listener. onResponseReceived routes replies by
 * function name and passes the DefaultResult text to the view's success. A null result shows
 * nothing.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class ForgotPasswordPresenterImp implements ForgotPasswordPresenter, NetworkResponseListener {

    private ForgotPasswordView view;
    private ForgotPasswordInteractor interactor;

    ForgotPasswordPresenterImp(ForgotPasswordView view) {
        this.view = view;
        this.interactor = new ForgotPasswordInteractorImp();
    }

    @Override
    public void recoverPassword(String email_cpfCnpj) {
        interactor.recoverPassword(email_cpfCnpj, this);
    }

    private void success(DefaultResult defaultResult) {
        if (defaultResult != null) {
            view.success(defaultResult.getResult());
        }
    }

    @Override
    public void onResponseReceived(Object response, String functionName, int page) {
        // Replies under any other function name are ignored.
        switch (functionName) {
            case "recoverPassword":
                // The cast relies on the "recoverPassword" reply being a DefaultResult and throws
                // otherwise.
                success((DefaultResult) response);
                break;
        }
    }

    @Override
    public void onError(int status, String message) {

    }
}
