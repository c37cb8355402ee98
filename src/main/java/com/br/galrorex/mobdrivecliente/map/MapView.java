/*
 * Callbacks the map screen implements for its presenter. The success methods receive parsed server
 * results, showProgress and hideProgress bracket requests, and Firebase-driven events such as
 * driver position and unread messages arrive through updateDriverLatLng and newUnreadMessage.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.Coupon;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface MapView {
    void successListAddresses(ArrayList<Address> addresses);
    void successListTravelOptions(ArrayList<Fare> fares, boolean hidePayment);
    void showProgress();
    void hideProgress();
    void noDriversOnRegion(String message);
    void errorAddress();
    void updateDriverLatLng(LatLng latLng);
    void travelCancelled(Travel travelEvent);
    void driverCancelTravel(Travel travel);
    void successRequestTravel(String travelId);
    void newUnreadMessage();
    void getRouteFromRecentAddress(int i);
    void successGetCard(Card card);
    void successGetRoute(NewRouteResult result, int page);
    void error(String message);
    void successCancelTravel();
    /**
     * travelId is the id the presenter kept in currentTravelId from the most recent cancel call,
     * and message is the server's text.
     */
    void successCancelWithCharge(String message, String travelId);
    void successVerifyCoupon(Coupon coupon);
    void successConfirmCancellment();
}
