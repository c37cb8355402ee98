/*
 * Fetches one page of travel history and reports it to a listener.
 */
package com.br.galrorex.mobdrivecliente.history;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface HistoryInteractor {
    void listHistory(boolean refresh, NetworkResponseListener listener);
}
