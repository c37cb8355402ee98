/*
 * Read-only network entry: the date parsed into DateTravel, plus name and value, all set only by
 * Gson.
 */
package com.br.galrorex.mobdrivecliente.model.entity.networks;

import com.br.galrorex.mobdrivecliente.model.entity.history.DateTravel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A network entry: date ({"iso": ...}), passenger name and value.
 */
public class UserNetwork {

    @SerializedName("date")
    @Expose
    private DateTravel date;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Null when the key is absent, so callers need a null check before calling doubleValue.
     */
    @SerializedName("value")
    @Expose
    private Number value;

    public DateTravel getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public Number getValue() {
        return value;
    }
}
