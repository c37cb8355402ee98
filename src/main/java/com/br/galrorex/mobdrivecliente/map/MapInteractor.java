package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.google.android.gms.maps.model.LatLng;

/**
 * Network and Firebase operations for the map screen. Every result comes back through the listener
 * passed to each call, never as a return value.
 */
public interface MapInteractor {

    interface onFinishedListener {
        void error(String errorMessage);
    }

    void markAsReady(NetworkResponseListener listener);
    void verifyCoupon(String coupon, NetworkResponseListener listener);
    void listRecentAddresses(NetworkResponseListener listener);
    void listTravelOptions(double distance, Double duration, LocationModel position, String city, String zone, NetworkResponseListener listener);
    /**
     * distance and duration are both doubles, and value and change are both Numbers. The compiler
     * will not catch either pair being swapped.
     */
    void requestTravel(Address origin, Address destination, double distance, int
            deliveryCount, Fare fare, Card card, Number value, Number change, LocationModel location, String couponCode, double duration, NetworkResponseListener listener);
    void cancelWithCharge(String travelId, NetworkResponseListener listener);
    void cancelTravel(String travelId, NetworkResponseListener listener);
    void getRoute(LatLng altStart, LatLng finalLocation, int language, NetworkResponseListener listener);
    void startFirebaseLatLngUpdate(String travelId, NetworkResponseListener listenerPicker, MapFinishedListener listener);
    void startFirebaseStatusListener(String travelId, NetworkResponseListener listenerPicker, MapFinishedListener listener);
    void confirmCancellment(String travelId, NetworkResponseListener listener);
    void stopFirebaseUpdates();
    /**
     * Here listenerPicker is the MapFinishedListener, the reverse of the two start methods above.
     * Match these arguments by type, not by name.
     */
    void startObserveUnreadMessage(String travelId, NetworkResponseListener listener, MapFinishedListener listenerPicker);
}
