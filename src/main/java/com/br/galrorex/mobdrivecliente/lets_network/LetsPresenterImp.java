package com.br.galrorex.mobdrivecliente.lets_network;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.NetworkResult;

/**
 * Connects LetsView to LetsInteractorImp and acts as the listener for its own requests.
 */
public class LetsPresenterImp implements LetsPresenter, NetworkResponseListener {

    private LetsView view;
    private LetsInteractor interactor;

    public LetsPresenterImp(LetsView view) {
        this.view = view;
        this.interactor = new LetsInteractorImp();

    }

    @Override
    public void networkPassengersLets() {
        // Each call fetches the following page, because the interactor keeps and advances its own
        // page counter.
        interactor.networkPassengersLets(this);
    }



    public void error(String error) {
        view.hideProgress();
        view.error(error);
    }

    public void successNetworkPassenger(NetworkResult registry) {
        view.hideProgress();

        // A null user list and an empty one both lead to the empty view. Progress is hidden first
        // in either case.
        if(registry.getResult().getUsers() != null && registry.getResult().getUsers().size() > 0){
            view.successNetworkPassenger(registry);
        }else {
            view.showEmptyView(registry);
        }
    }

    public void addPage(NetworkResult registry) {
        view.successNetworkPassenger(registry);
    }


    /**
     * Método para tratar os retornos vindos da API. Cada função será enviada para seu respectivo
     * método de tratamento e exibição.
     *
     * @param registry
     * @param functionName
     */
    @Override
    public void onResponseReceived(Object registry, String functionName, int page) {
        view.hideProgress();

        // The label must match the function name the interactor sets on its callback; any other
        // name falls through with nothing shown.
        switch (functionName) {
            case "networkPassengersLets":
                successNetworkPassengersLets((NetworkResult) registry);
                break;

        }
    }

    /**
     * Método para tratar a passagem de página da API.
     */
    public void endPage() {

    }

    /**
     * Método para tratar erros de requisição da API.
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        error(errorMessage);
    }




    private void successNetworkPassengersLets(NetworkResult registry) {
        // A null result is ignored; progress has already been hidden above.
        if (registry != null) {
            view.successNetworkPassenger(registry);
        }
    }
}
