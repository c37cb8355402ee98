/*
 * Turns the interactor's travel-history responses into updates on the history screen. listHistory
 * starts a fetch with this object as the listener and remembers the refresh flag.
 * onResponseReceived then routes each listTravels result by that flag, the page number and the
 * list size: it replaces the list on refresh, shows the first page, adds a later page, or ends
 * paging. onError passes the message to the view.
 */
package com.br.galrorex.mobdrivecliente.history;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.history.ListHistoryResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;

import java.util.ArrayList;

public class HistoryPresenterImp implements HistoryPresenter, NetworkResponseListener {

    HistoryView view;
    HistoryInteractor interactor;
    /**
     * Set by the latest listHistory call. While it is true, every listTravels response goes to
     * refresh, whatever its page or size.
     */
    boolean refresh;

    HistoryPresenterImp(HistoryView view){
        this.view = view;
        this.interactor = new HistoryInteractorImp();
    }
    @Override
    public void listHistory(boolean refresh) {
        this.interactor.listHistory(refresh, this);
        this.refresh = refresh;
    }

    public void error(String message) {
        this.view.hideProgress();
        this.view.error(message);
    }

    /**
     * A null list and an empty list both show the empty view. Only a non-empty list reaches the
     * view's successListHistory.
     */
    private void successListHistory(ArrayList<Travel> travels) {
        this.view.hideProgress();
        if(travels == null) {
            this.view.showEmptyView();
        }else{
            if(travels.size() == 0) {
                this.view.showEmptyView();
            }else{
                this.view.successListHistory(travels);
            }
        }
    }

    private void addPage(ArrayList<Travel> travels){
        this.view.hideAddPageProgress();
        this.view.successListHistory(travels);
    }

    /**
     * Reached when a non-refresh response has no travels. Both spinners are hidden and the list on
     * screen is left as it is.
     */
    private void endPage() {
        this.view.hideProgress();
        this.view.hideAddPageProgress();
    }

    public void refresh(ArrayList<Travel> travels) {
        this.view.hideProgress();
        this.view.refresh(travels);
    }

    /**
     * Worked cases with refresh false: page 0 with three travels goes to successListHistory, and
     * page 2 with three goes to addPage. Zero travels on any page, page 0 included, goes to
     * endPage.
     */
    private void successListTravels(ListHistoryResult listTravels, int page) {
        if(this.refresh){
            refresh(listTravels.getResult().getTravels());
        }else if(listTravels.getResult().getTravels().size() != 0) {
            if (page == 0) {
                successListHistory(listTravels.getResult().getTravels());
            } else {
                addPage(listTravels.getResult().getTravels());
            }
        }else{
            endPage();
        }
    }

    @Override
    public void onResponseReceived(Object result, String tag, int page) {
        this.view.hideProgress();
        // Only the "listTravels" tag is handled. For any other tag, only the main progress is
        // hidden.
        switch (tag){
            case "listTravels":
                this.view.hideRefreshProgress();
                successListTravels((ListHistoryResult)result, page);
                break;
        }
    }

    @Override
    public void onError(int errorCode, String erro) {
        error(erro);
    }
}
