/*
 * Loads history pages; refresh true asks for the first page again.
 */
package com.br.galrorex.mobdrivecliente.history;

public interface HistoryPresenter {
    void listHistory(boolean refresh);
}
