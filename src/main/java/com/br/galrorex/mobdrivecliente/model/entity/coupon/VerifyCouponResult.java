/*
 * Gson maps the reply's "result" object into Coupon, and getResult returns null when the key is
 * absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the verified Coupon under "result".
 */
public class VerifyCouponResult {

    @SerializedName("result")
    @Expose
    private Coupon result;

    public Coupon getResult() {
        return result;
    }
}
