/*
 * Payload for checking a coupon code: the session fields plus the code and an int offset, written
 * as given.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of verifyCoupon: the typed code and the UTC offset in minutes.
 */
public class VerifyCouponBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Stored as a primitive, so it is always sent, with 0 meaning no offset from UTC.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public VerifyCouponBody(String applicationId, String sessionToken, String code, int offset) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.code = code;
        this.offset = offset;
    }
}
