/*
 * Connects SearchDriverView to a SearchDriverInteractorImp that it creates itself. It passes
 * itself to the interactor as both the network listener and the finished listener. A cancel
 * response therefore arrives in onResponseReceived, and status outcomes arrive in travelAccepted
 * or travelCancelled; each is forwarded to the view.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class SearchDriverPresenterImp implements SearchDriverPresenter, NetworkResponseListener, SearchDriverFinishedListener {

    private SearchDriverView view;
    private SearchDriverInteractor interactor;

    public SearchDriverPresenterImp(SearchDriverView view) {
        this.view = view;
        interactor = new SearchDriverInteractorImp();
    }

    @Override
    public void cancelTravel(String currentTravelId, int tzOffset) {
        interactor.cancelTravel(currentTravelId, tzOffset, this);
    }

    @Override
    public void startFirebaseStatusListener(String currentTravelId) {
        interactor.startFirebaseStatusListener(currentTravelId, this, this);
    }

    @Override
    public void stopUpdates() {
        interactor.stopUpdates();
    }

    public void successCancelTravel() {
        view.successCancel();
    }

    private void successCancelTravel(DefaultResult defaultResult) {
        if (defaultResult != null)
            view.successCancel();
    }

    @Override
    public void onResponseReceived(Object response, String functionName, int statusCode) {
        // Responses are routed by the name NetworkResponse was tagged with. For
        // "cancelTravelCharge", successCancel runs on the view whatever the response holds.
        switch (functionName) {
            case "cancelTravelCharge":
                successCancelTravel();
                break;
        }
    }

    @Override
    public void onError(int statusCode, String message) {
    }

    @Override
    public void travelAccepted() {
        view.travelAccepted();
    }

    @Override
    public void travelCancelled() {
        view.travelCancelled();
    }
}
