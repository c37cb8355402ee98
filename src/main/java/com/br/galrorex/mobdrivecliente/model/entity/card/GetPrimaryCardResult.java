/*
 * Gson fills result from the reply's "result" object, and getResult returns null when that key is
 * absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the primary Card under "result".
 */
public class GetPrimaryCardResult {

    @SerializedName("result")
    @Expose
    private Card result;

    public Card getResult() {
        return result;
    }
}
