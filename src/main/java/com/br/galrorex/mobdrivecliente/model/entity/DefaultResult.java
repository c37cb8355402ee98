package com.br.galrorex.mobdrivecliente.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply whose "result" is a plain value read as a String (a token, an URL or a message).
 */
public class DefaultResult<T> {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
