/*
 * Actions the history detail screen requests: loading a travel, help items, a receipt, and rating.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

public interface HistoryDetailPresenter {

	void getTravelById(String id);

	void listHelpItens();

	void generateReceipt(String id);

	void rateTravel(String travelId, float note, String comment);
}
