/*
 * Gson maps the reply's "result" object into ListDiscounts, and getResult returns null when the
 * key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps ListDiscounts under "result".
 */
public class ListDiscountsResult {

    @SerializedName("result")
    @Expose
    private ListDiscounts result;

    public ListDiscounts getResult() {
        return result;
    }
}
