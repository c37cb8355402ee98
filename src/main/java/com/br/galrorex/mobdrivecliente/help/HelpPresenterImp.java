/*
 * Drives the help screen: each request shows progress on the view, hands itself to a
 * HelpInteractorImp as the network listener, and turns the callback back into view calls.
 * Responses are routed by method name, so list results reach the view as an item list and a sent
 * feedback yields a fixed confirmation text.
 */
package com.br.galrorex.mobdrivecliente.help;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItensResult;

public class HelpPresenterImp implements HelpPresenter, NetworkResponseListener {

    private HelpView view;
    private HelpInteractor interactor = new HelpInteractorImp();

    HelpPresenterImp(HelpView view) {
        this.view = view;
    }

    @Override
    public void listHelpItens() {
        view.showProgress();
        interactor.listHelpItens(this);
    }

    @Override
    public void sendFeedback(String objectID, boolean useful) {
        interactor.sendFeedback(objectID, useful, this);
    }

    public void error(String message) {
        view.error(message);
        view.hideProgress();
    }

    private void successListItens(ListHelpItensResult result) {
        if (result != null) {
            view.successListItens(result.getResult());
            view.hideProgress();
        }
    }

    private void successSendFeedback(String result) {
        if (result != null)
            view.successSendFeedback(result);
    }

    /**
     * Hides progress before dispatching, so a method name matching neither case still leaves the
     * view out of its progress state.
     */
    @Override
    public void onResponseReceived(Object object, String methodName, int page) {
        view.hideProgress();

        switch (methodName) {
            case "listHelpItens":
                successListItens((ListHelpItensResult) object);
                break;

            // The response object is not read here; any sendFeedback response gives the view the
            // same fixed text.
            case "sendFeedback":
                successSendFeedback("Feedback enviado");
                break;
        }

    }

    @Override
    public void onError(int errorType, String message) {
        view.hideProgress();
    }
}
