/*
 * Shows progress on the view, starts the request with itself as listener, and on reply hides
 * progress and reports success. Replies are routed by the function name string set in
 * RateInteractorImp.
 */
package com.br.galrorex.mobdrivecliente.rate;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

import okhttp3.ResponseBody;

public class RatePresenterImp implements RatePresenter, NetworkResponseListener {

    RateView view;
    RateInteractor interactor;

    /**
     * Creates its own RateInteractorImp, so each presenter uses a fresh interactor.
     */
    RatePresenterImp(RateView view) {
        this.view = view;
        interactor = new RateInteractorImp();
    }

    @Override
    public void rateTravel(String travelId, float nota, String text) {
        view.showProgress();
        interactor.rateTravel(travelId, nota, text, this);
    }

    @Override
    public void confirmCancellment(String travelId) {
        view.showProgress();
        interactor.confirmCancellment(travelId, this);
    }

    public void error(String message) {
        view.hideProgress();
        view.error(message);
    }

    public void successRateTravel() {
        view.successRateTravel();
        view.hideProgress();
    }

    @Override
    public void onResponseReceived(Object object, String functionName, int error) {
        switch (functionName) {
            case "rateTravel":
                successRateTravel((DefaultResult) object);
                break;
            case "confirmCancellment":
                successConfirmCancellment((ResponseBody) object);
                break;
        }
    }

    /**
     * A null result only hides progress, with no success callback.
     */
    private void successRateTravel(DefaultResult object) {
        view.hideProgress();
        if(object != null) {
            view.successRateTravel();
        }
    }

    private void successConfirmCancellment(ResponseBody object) {
        view.hideProgress();
        if(object != null) {
            view.successConfirmCancellment();
        }
    }

    /**
     * Only the progress indicator is cleared; the message is not passed to the view.
     */
    @Override
    public void onError(int errorCode, String message) {
        view.hideProgress();
    }
}
