/*
 * Declares the model-layer contract for the location search screen: fetching place predictions for
 * typed text around a point within a radius, and requesting a route. Both methods report back
 * through the NetworkResponseListener they are given.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Prediction;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface SearchLocationInteractor {

    void getPredictions(String text, double lat, double lng, double radius, NetworkResponseListener listener);

    void getRoute(LatLng origin, LatLng destination, String destinationDescription, String placeId, NetworkResponseListener listener);

    /**
     * Callback set for three outcomes: a list of predictions, a computed route or a failure
     * message.
     */
    interface onFinishedListener{

        void successGetPredictions(List<Prediction> predictions);
        void successGetRoute(NewRouteResult newRouteResult);
        void error(String messageFailure);

    }

}
