/*
 * Contract for the search screen's backend work: sending a cancel, and starting or stopping a
 * watch on a travel's status, with outcomes sent to the given listeners.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface SearchDriverInteractor {
    interface onFinishedListener {
        void error(String error);

        void successCancelTravel();

        void travelAccepted();

        void travelCancelled();
    }

    void cancelTravel(String travelId, int tzOffset, NetworkResponseListener networkResponseListener);

    void startFirebaseStatusListener(String travelId, NetworkResponseListener networkResponseListener, SearchDriverFinishedListener finishedListener);

    void stopUpdates();
}
