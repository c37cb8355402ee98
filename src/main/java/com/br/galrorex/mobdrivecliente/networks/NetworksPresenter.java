/*
 * Loads a month's networks; withCount restarts paging from the first page.
 */
package com.br.galrorex.mobdrivecliente.networks;

public interface NetworksPresenter {
    void listNetworks(int month, int year, boolean withCount);
}
