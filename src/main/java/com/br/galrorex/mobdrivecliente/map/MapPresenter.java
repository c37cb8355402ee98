/*
 * Contract between the map screen and its presenter. The screen calls these methods to list
 * addresses and fares, check coupons, request, route and cancel travels, and start or stop live
 * travel updates, and the results come back through MapView callbacks.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.google.android.gms.maps.model.LatLng;

public interface MapPresenter {
    void listRecentAddresses();
    void requestTravel(Address origin, Address destination, double price,
                       int timeZone, Fare fare, Card card, Number time,
                       Number distance, LocationModel location,
                       String couponId, double originalValue);
    void listTravelOptions(double distance, Double time, LocationModel location,
                           String city, String state);
    /**
     * The travel must carry its id. In the implementation, the driver position watch starts only
     * if the travel already has a driver.
     */
    void startFirebaseStatusListener(Travel travel);
    void stopFirebase();
    void markAsReady();
    /**
     * page is passed back with the route result, so the result can be matched to its
     * request.
     */
    void getRoute(LatLng origin,
                  LatLng destination,
                  int page);
    void cancelTravel(String travelId);
    void cancelWithCharge(String travelId);
    void verifyCoupon(String code);
    void confirmCancellment(String travelId);
    void getStatusAndUpdateDriverLocalization();

}
