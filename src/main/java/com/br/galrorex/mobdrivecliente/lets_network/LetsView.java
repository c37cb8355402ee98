/*
 * Callbacks the presenter drives: progress visibility, errors, and either a page of users or the
 * empty state.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import com.br.galrorex.mobdrivecliente.model.entity.lets_network.NetworkResult;

public interface LetsView {
    void error(String textError);
    void successNetworkPassenger(NetworkResult result);
    void showProgress();
    void hideProgress();
    void showEmptyView(NetworkResult result);

}
