package com.br.galrorex.mobdrivecliente.model.entity.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One receipt line of a travel: name and value.
 */
public class FeeDetail {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("value")
    @Expose
    private Number value;

    public String getName() {
        return name;
    }

    public Number getValue() {
        return value;
    }
}
