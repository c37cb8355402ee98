/*
 * Read-only entry filled by Gson: name as the server gives it, createdAt as a raw string, and date
 * parsed into a DateTravel object.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.br.galrorex.mobdrivecliente.model.entity.history.DateTravel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invite/discount entry: HTML name, date ({"iso": ...}) and createdAt.
 */
public class Discount {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Unlike createdAt, this is a nested JSON object, so it needs DateTravel rather than String.
     */
    @SerializedName("date")
    @Expose
    private DateTravel date;

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DateTravel getDate() {
        return date;
    }
}
