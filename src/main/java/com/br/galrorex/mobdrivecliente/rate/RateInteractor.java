package com.br.galrorex.mobdrivecliente.rate;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

/**
 * Rating and cancellation requests; results arrive at the listener.
 */
public interface RateInteractor {

    void rateTravel(String travelId, float nota, String text, NetworkResponseListener listener);

    void confirmCancellment(String travelId, NetworkResponseListener listener);
}
