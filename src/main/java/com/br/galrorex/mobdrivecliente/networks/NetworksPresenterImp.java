/*
 * Connects a NetworksView to NetworksInteractorImp and passes itself as the listener, so responses
 * come back to onResponseReceived. There the function name picks the handler, and the page sent
 * with the response decides whether the view's list is replaced or extended. Errors hide the main
 * progress and show the message.
 */
package com.br.galrorex.mobdrivecliente.networks;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.networks.ListNetworksResult;
import com.br.galrorex.mobdrivecliente.model.entity.networks.UserNetwork;

import java.util.ArrayList;

public class NetworksPresenterImp implements NetworksPresenter, NetworkResponseListener {

    private NetworksView view;
    private NetworksInteractor interactor;

    public NetworksPresenterImp(NetworksView view) {
        this.view = view;
        interactor = new NetworksInteractorImp(this);
    }

    @Override
    public void listNetworks(int month, int year, boolean withCount) {
        interactor.listNetworks(month, year, withCount, this);
    }

    private void successListNetworksP(ListNetworksResult result, int page) {

        if (result != null) {

            // page is the index returned with the response. Page 0 replaces the shown list, and
            // later pages append to it.
            if (page == 0) {
                successListNetworks(result.getResult().getUsers(), result.getResult().getTotal(), result.getResult().getNetworkLink());
            } else {
                addPage(result.getResult().getUsers(), result.getResult().getTotal(), result.getResult().getNetworkLink());
            }

        } else {
            // With no result, page 0 shows an empty list with total 0, and any later page is
            // treated as the end of the data.
            if (page == 0) {
                successListNetworks(new ArrayList<>(), 0, null);
            } else {
                endPage();
            }
        }
    }

    @Override
    public void onError(int statusCode, String message) {
        // statusCode is dropped; the view only gets the message.
        error(message);
    }

    @Override
    public void onResponseReceived(Object jsonResponse, String callFunctionName, int page) {

        // Fecha progress modal
        view.hideAddPageProgress();

        // Only passengersNetwork is handled; any other name is ignored after the page progress is
        // hidden.
        switch (callFunctionName) {
            case "passengersNetwork":
                successListNetworksP((ListNetworksResult) jsonResponse, page);
                break;

        }
    }


    public void error(String message) {

        view.hideProgress();
        view.error(message);
    }

    public void successListNetworks(ArrayList<UserNetwork> list, Number total, String networkLink) {
        // Fecha progress modal
        view.hideProgress();
        // The total is set before the null and empty checks, so it shows even when the empty view
        // follows.
        view.setTotal(total);

        if(list == null){
            view.showEmptyView();
            return;
        }
        if (list.size() == 0) {

            view.showEmptyView();

        } else {

            view.addNetworks(list, total, networkLink);

        }

    }

    public void addPage(ArrayList<UserNetwork> list, Number total, String networkLink) {
        // Fecha progress modal
        view.hideAddPageProgress();
        view.addNetworks(list, total, networkLink);
    }

    /**
     * Hides both indicators, since the end can follow either the first load or a page load.
     */
    public void endPage() {
        // Fecha progress modal
        view.hideProgress();
        view.hideAddPageProgress();
    }




}
