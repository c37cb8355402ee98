/*
 * Connects SignUpView to SignupInteractorImp and acts as the listener for both flows. Each action
 * shows progress, then delegates with this as the callback. Sign-up results come back through
 * error and success, and update results through onResponseReceived and onError. Each of those
 * hides progress before anything else. A failed update only hides progress and shows the screen no
 * message.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.graphics.Bitmap;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class SignupPresenterImp implements SignupPresenter, SignupInteractor.onFinishedListener, NetworkResponseListener {
    private SignUpView view;
    private SignupInteractor interactor;

    /**
     * The interactor is created here rather than passed in, so every presenter uses the Parse and
     * HTTP implementation.
     */
    SignupPresenterImp(SignUpView view) {
        this.view = view;
        this.interactor = new SignupInteractorImp();
    }

    @Override
    public void signUp(String name, String phone, String email, String password,
                       String gender, String cpf, Bitmap profileImageBitmap, String code, String enrollment) {
        view.showProgress();
        interactor.signUp(name, phone, email, password, gender, cpf, profileImageBitmap, code, enrollment, this);
    }

    @Override
    public void updateUserCredentials(Bitmap profileImageBitmap, String name, String phone,
                                      String email, String gender, String cpf) {
        view.showProgress();
        interactor.updateUserCredentials(profileImageBitmap, name, phone, email, gender, cpf, this);
    }

    @Override
    public void error(String message) {
        view.hideProgress();
        view.error(message);
    }

    @Override
    public void success() {
        view.hideProgress();
        view.successSignUp();
    }

    private void successUpdateUser(DefaultResult defaultResult) {
        // A null result hides progress but reports no success to the screen.
        if (defaultResult != null) {
            view.successUpdateUser();
        }
    }

    @Override
    public void onResponseReceived(Object response, String functionName, int page) {
        view.hideProgress();
        // Routes on the function name set in callEnqueue; any other name only hides progress.
        switch (functionName) {
            case "updateUser":
                successUpdateUser((DefaultResult) response);
                break;
        }
    }

    @Override
    public void onError(int responseCode, String errorMessage) {
        view.hideProgress();
    }
}
