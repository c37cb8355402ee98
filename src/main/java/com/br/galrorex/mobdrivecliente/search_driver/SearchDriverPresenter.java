/*
 * The actions the screen asks of its presenter: cancel, start and stop watching a travel's status.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

public interface SearchDriverPresenter {
    void cancelTravel(String currentTravelId, int tzOffset);

    void startFirebaseStatusListener(String currentTravelId);

    void stopUpdates();
}
