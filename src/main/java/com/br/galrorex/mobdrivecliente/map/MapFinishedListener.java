/*
 * Callbacks a map screen receives for unread messages, trip cancellation and driver position
 * updates.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.google.android.gms.maps.model.LatLng;

public interface MapFinishedListener {
    public void newUnreadMessage();

    void travelCancelled();

    void updateDriverLatLng(LatLng startLatLng);
}
