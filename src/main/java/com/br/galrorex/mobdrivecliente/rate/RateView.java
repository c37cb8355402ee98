/*
 * Screen callbacks for progress display and rating or cancellation outcomes.
 */
package com.br.galrorex.mobdrivecliente.rate;

public interface RateView {

    void error(String message);

    void showProgress();

    void hideProgress();

    void successRateTravel();

    void successConfirmCancellment();

}
