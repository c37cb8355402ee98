/*
 * Connects the search screen to SearchLocationInteractorImp. Requests go to the interactor with
 * this presenter as the network listener. Replies come back to onResponseReceived or onError,
 * which hide the progress indicator and forward results to the view. Only route requests show
 * progress first.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Prediction;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ResultAutoComplete;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SearchLocationPresenterImp implements SearchLocationPresenter, NetworkResponseListener {

    SearchLocationView view;
    /**
     * Always a SearchLocationInteractorImp created by the constructor; no other implementation can
     * be supplied.
     */
    SearchLocationInteractor interactor;

    public SearchLocationPresenterImp(SearchLocationView view) {
        this.view = view;
        this.interactor = new SearchLocationInteractorImp();
    }

    @Override
    public void getPredictions(String text, double lat, double lng, double radius) {
        interactor.getPredictions(text, lat, lng, radius, this);
    }

    @Override
    public void getRoute(LatLng origin, LatLng destination, String destinationDescription, String placeId) {
        view.showProgress();
        interactor.getRoute(origin, destination, destinationDescription, placeId, this);
    }

    /**
     * A null reply is dropped and nothing reaches the view.
     */
    private void successAutoCompletePlaces(ResultAutoComplete autoComplete) {
        if(autoComplete != null)
            view.successAutoComplete(autoComplete.getResult().getPredictions());
    }

    private void successGetRouteP(NewRouteResult newRouteResult) {

        if(newRouteResult != null)
            view.successGetRoute(newRouteResult);

    }

    @Override
    public void onResponseReceived(Object result, String functionName, int responseCode) {
        view.hideProgress();
        // Dispatches on the tag the interactor set on its NetworkResponse; an unrecognised tag is
        // ignored once progress is hidden.
        switch (functionName) {
            case "autocompletePlaces":
                successAutoCompletePlaces((ResultAutoComplete) result);
                break;
            case "getRoute":
                successGetRouteP((NewRouteResult) result);
                break;

        }
    }

    /**
     * A failure of either request only clears the progress indicator.
     */
    @Override
    public void onError(int responseCode, String messageFailure) {
        view.hideProgress();
    }

    /**
     * These three match the onFinishedListener signatures, and each hides progress before passing
     * its result or message to the view.
     */
    public void error(String messageFailure) {
        view.hideProgress();
        view.showError(messageFailure);
    }

    public void successGetPredictions(List<Prediction> predictions) {
        view.hideProgress();
        view.successAutoComplete(predictions);
    }

    public void successGetRoute(NewRouteResult newRouteResult) {
        view.hideProgress();
        view.successGetRoute(newRouteResult);
    }

}
