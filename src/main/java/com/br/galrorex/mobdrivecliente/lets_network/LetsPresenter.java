/*
 * Single entry point the screen calls to fetch the next network page.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

public interface LetsPresenter {
    void networkPassengersLets();
}
