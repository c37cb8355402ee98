/*
 * Screen operations the presenter drives, with separate progress indicators for the first load and
 * for extra pages, plus list, total, error and empty states.
 */
package com.br.galrorex.mobdrivecliente.networks;

import com.br.galrorex.mobdrivecliente.model.entity.networks.UserNetwork;

import java.util.ArrayList;

public interface NetworksView {

    void showProgress();
    void hideProgress();
    void showAddPageProgress();
    void hideAddPageProgress();
    void error(String message);
    void addNetworks(ArrayList<UserNetwork> networks, Number total, String networkLink);
    void setTotal(Number total);
    void showEmptyView();

}
