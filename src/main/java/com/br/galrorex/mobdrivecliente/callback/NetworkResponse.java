/*
 * Retrofit callback that passes each finished call to a listener held by weak reference. A 2xx
 * response hands the body, the function name and the page to onResponseReceived. An error status
 * or a transport failure reports a code and message through ErrorHandler and onError. Callers must
 * set the function name before the call completes, because both callbacks compare it first.
 */
package com.br.galrorex.mobdrivecliente.callback;

import com.br.galrorex.mobdrivecliente.model.ErrorHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkResponse<ResponseType> implements Callback<ResponseType> {

    /**
     * Weak so that a pending call does not keep the listener alive; once the listener is
     * collected, results are silently dropped.
     */
    private WeakReference<NetworkResponseListener<ResponseType>> listener;
    private String functionName;
    /**
     * Stays -1 unless setPage is called, and is passed to the listener unchanged.
     */
    private int page = -1;


    public NetworkResponse(NetworkResponseListener<ResponseType> listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setFunctionName(String name) {
        this.functionName = name;
    }

    @Override
    public void onResponse(Call<ResponseType> call, Response<ResponseType> response) {

        // Calls named markAsReady are ignored entirely, whether they succeed or fail.
        if (!functionName.equals("markAsReady")) {

            // Any 2xx counts as success; any other code takes the error branch.
            if (response.isSuccessful()) {

                if (listener != null && listener.get() != null) {
                    listener.get().onResponseReceived(response.body(), functionName, page);
                }
            } else {
                try {
                    // With no error body, neither ErrorHandler nor the listener hears about the
                    // error.
                    if (response.errorBody() != null) {
                        JSONObject json = new JSONObject(response.errorBody().string());
                        ErrorHandler.handleRetrofitError(json.getInt("code"), json.getString("error"));
                        if (listener != null && listener.get() != null) {
                            listener.get().onError(json.getInt("code"), json.getString("error"));
                        }
                    }
                } catch (Exception e) {
                    // Any failure reading or parsing the error body is reported as -10 with an
                    // empty message, to the listener as well.
                    ErrorHandler.handleRetrofitError(-10, "");
                    if (listener != null && listener.get() != null) {
                        listener.get().onError(-10, "");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseType> call, Throwable t) {
        // Transport failures reach the listener as -1 but reach ErrorHandler as -10.
        if (!functionName.equals("markAsReady")) {
            if (listener != null && listener.get() != null) {
                listener.get().onError(-1, "");
            }
            ErrorHandler.handleRetrofitError(-10, "");
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
