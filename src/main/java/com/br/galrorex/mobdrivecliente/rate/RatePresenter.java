/*
 * Actions the rating screen can request: rate a trip or confirm its cancellation.
 */
package com.br.galrorex.mobdrivecliente.rate;

public interface RatePresenter {

    void rateTravel(String travelId, float nota, String text);

    void confirmCancellment(String travelId);

}
