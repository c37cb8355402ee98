/*
 * Contract for asking for the next page of the passenger network, with the answer sent through a
 * listener.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface LetsInteractor {
    void networkPassengersLets(NetworkResponseListener listener);

}
