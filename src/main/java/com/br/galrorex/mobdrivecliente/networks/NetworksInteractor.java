/*
 * Contract for requesting one page of networks for a month and year; the answer arrives later
 * through the listener passed in, not as a return value.
 */
package com.br.galrorex.mobdrivecliente.networks;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.networks.UserNetwork;

import java.util.ArrayList;

public interface NetworksInteractor {
    interface onFinishedListener {

        void error(String message);
        void successListNetworks(ArrayList<UserNetwork> list, Number total);
        void addPage(ArrayList<UserNetwork> list);
        void endPage();
    }

    void listNetworks(int month, int year, boolean withCount, NetworkResponseListener listener);

}
