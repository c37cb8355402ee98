/*
 * Callbacks the presenter uses to drive the history screen: three progress indicators, error
 * messages, the empty state, and delivering travel lists through successListHistory or refresh.
 */
package com.br.galrorex.mobdrivecliente.history;

import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;

import java.util.ArrayList;

public interface HistoryView {
    void showProgress();
    void hideProgress();
    void showAddPageProgress();
    void hideAddPageProgress();
    void error(String message);
    void successListHistory(ArrayList<Travel> response);
    void showEmptyView();
    void refresh(ArrayList<Travel> response);
    void hideRefreshProgress();
}
