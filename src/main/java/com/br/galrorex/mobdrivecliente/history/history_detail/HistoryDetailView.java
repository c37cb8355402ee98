/*
 * Callbacks the presenter drives on the history detail screen: showing and hiding progress around
 * requests, one result method per request, and an error message.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;

import java.util.ArrayList;

public interface HistoryDetailView {

	void successGetTravel(Travel travel);

	void error(String message);

	void showProgress();

	void hideProgress();

	void successListItens(ArrayList<ListHelpItens> listHelpItens);

	void successReceipt(String imageUrl);

	void successRateTravel();
}
