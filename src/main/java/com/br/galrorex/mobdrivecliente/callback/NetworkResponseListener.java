/*
 * Receives either a successful body with its name and page, or an error.
 */
package com.br.galrorex.mobdrivecliente.callback;

public interface NetworkResponseListener<Response> {
    void onResponseReceived(Response response, String functionName, int page);

    void onError(int errorCode, String message);
}
