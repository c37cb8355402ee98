/*
 * Receives the outcome of watching a travel's status: accepted or cancelled.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

public interface SearchDriverFinishedListener {
    void travelAccepted();
    void travelCancelled();
}
