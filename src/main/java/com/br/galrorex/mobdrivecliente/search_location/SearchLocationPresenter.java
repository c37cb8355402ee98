/*
 * Operations the search screen calls on its presenter: place predictions for typed text, and a
 * route between points.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import com.google.android.gms.maps.model.LatLng;

public interface SearchLocationPresenter {

    void getPredictions(String text, double lat, double lng, double radius);

    void getRoute(LatLng origin, LatLng destination, String destinationDescription, String placeId);

}
