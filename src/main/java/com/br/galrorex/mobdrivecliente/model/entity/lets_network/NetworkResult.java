/*
 * Gson maps the reply's "result" object into Result, and getResult returns null when the key is
 * absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.lets_network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the network Result under "result".
 */
public class NetworkResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
