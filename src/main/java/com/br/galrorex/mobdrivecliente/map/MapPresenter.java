package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.google.android.gms.maps.model.LatLng;

/**
 * Actions the map screen asks of its presenter. Each one starts a request or a Firebase
 * observation whose outcome reaches the screen through MapView.
 */
public interface MapPresenter {
    void listRecentAddresses();
    void requestTravel(Address origin, Address destination, double distance,
                       int expectedTime, Fare fare, Card card, Number origLat,
                       Number origLng, LocationModel recommendedRoute,
                       String stopPoints, double pricePrediction);
    void listTravelOptions(double distance, Double expectedTime, LocationModel location,
                           String originDescription, String destinationDescription);
    void startFirebaseStatusListener(Travel travel);
    void stopFirebase();
    void markAsReady();
    /**
     * i is passed back with the route result as its page, so the result can be matched to its
     * request.
     */
    void getRoute(LatLng origin,
                  LatLng destination,
                  int i);
    void cancelTravel(String travelId);
    void cancelWithCharge(String travelId);
    void verifyCoupon(String code);
    void confirmCancellment(String travelId);
    void getStatusAndUpdateDriverLocalization();

}
