/*
 * Contract for the travel-history detail network calls, each reporting its outcome asynchronously
 * through the supplied NetworkResponseListener.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface HistoryDetailInteractor {
	void getTravelById(String id, NetworkResponseListener responseListener);

	void listHelpItens(NetworkResponseListener responseListener);

	void generateReceipt(String id, NetworkResponseListener responseListener);

	/**
	 * The grade and comment are sent together with the travel id.
	 */
	void rateTravel(String id, float grade, String comment, NetworkResponseListener responseListener);
}
