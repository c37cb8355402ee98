package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A verified coupon: type "percent" gives discount as a fraction, any other type a fixed amount.
 */
public class Coupon {

    @SerializedName("objectId")
    @Expose
    private String objectId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("discount")
    @Expose
    private double discount;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public double getDiscount() {
        return discount;
    }
}
