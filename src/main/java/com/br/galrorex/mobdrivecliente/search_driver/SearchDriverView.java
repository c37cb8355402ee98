/*
 * Callbacks the presenter uses to make the search screen react.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

public interface SearchDriverView {
    void successCancel();

    void showError(String error);

    void travelAccepted();

    void travelCancelled();
}
