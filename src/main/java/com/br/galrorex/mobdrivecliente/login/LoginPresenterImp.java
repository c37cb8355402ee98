/*
 * Sits between LoginView and LoginInteractorImp. login shows the progress and starts the request
 * with itself as the listener, and each outcome hides the progress before passing the result to
 * the view.
 */
package com.br.galrorex.mobdrivecliente.login;

public class LoginPresenterImp implements LoginPresenter, LoginInteractor.onFinishedListener {

    LoginView view;
    LoginInteractor interactor;

    LoginPresenterImp(LoginView view) {
        this.view = view;
        interactor = new LoginInteractorImp();
    }

    @Override
    public void login(String email, String password) {
        view.showProgress();
        interactor.login(email, password, this);
    }

    @Override
    public void successLogin() {
        view.hideProgress();
        view.successLogin();
    }

    @Override
    public void error(String message) {
        view.hideProgress();
        view.errorLogin(message);
    }
}
