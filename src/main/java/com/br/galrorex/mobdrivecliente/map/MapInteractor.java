/*
 * Declares the operations the map screen's logic can request, from checking a coupon and listing
 * fares to requesting, tracking and cancelling a travel. Each method returns nothing and reports
 * its outcome through the NetworkResponseListener it receives, so callers act only inside that
 * callback. Three start methods also take a MapFinishedListener; the one stop method,
 * stopFirebaseUpdates, takes no id, so it cannot choose which update stream to end.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.google.android.gms.maps.model.LatLng;

public interface MapInteractor {

    /**
     * Single callback carrying a failure message as text; no success method is declared here.
     */
    interface onFinishedListener {
        void error(String errorMessage);
    }

    void markAsReady(NetworkResponseListener listener);
    void verifyCoupon(String coupon, NetworkResponseListener listener);
    void listRecentAddresses(NetworkResponseListener listener);
    /**
     * time is a boxed Double while distance is a primitive double, so only time can be passed as
     * null.
     */
    void listTravelOptions(double distance, Double time, LocationModel location, String city, String state, NetworkResponseListener listener);
    /**
     * price and originalValue are both doubles, and time and distance are both Numbers. The compiler
     * will not catch either pair being swapped.
     */
    void requestTravel(Address origin, Address destination, double price, int
            timeZone, Fare fare, Card card, Number time, Number distance, LocationModel location, String couponId, double originalValue, NetworkResponseListener listener);
    /**
     * cancelWithCharge and cancelTravel share the same signature, so swapping one for the other
     * still compiles.
     */
    void cancelWithCharge(String travelId, NetworkResponseListener listener);
    void cancelTravel(String travelId, NetworkResponseListener listener);
    void getRoute(LatLng origin, LatLng destination, int page, NetworkResponseListener listener);
    void startFirebaseLatLngUpdate(String driverId, NetworkResponseListener listener, MapFinishedListener mapListener);
    void startFirebaseStatusListener(String travelId, NetworkResponseListener listener, MapFinishedListener mapListener);
    void confirmCancellment(String travelId, NetworkResponseListener listener);
    void stopFirebaseUpdates();
    void startObserveUnreadMessage(String travelId, NetworkResponseListener listener, MapFinishedListener mapListener);
}
