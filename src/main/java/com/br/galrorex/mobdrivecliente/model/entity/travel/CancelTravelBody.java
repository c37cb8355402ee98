/*
 * Payload for cancelling a travel: the session fields, the travelId and an int offset.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the cancel calls: the travel and the UTC offset in minutes.
 */
public class CancelTravelBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("travelId")
    @Expose
    private String travelId;

    /**
     * A primitive, so it is sent even when 0; no conversion happens here, and the caller's value
     * goes out unchanged.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public CancelTravelBody(String applicationId, String sessionToken, String travelId, int offset) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.travelId = travelId;
        this.offset = offset;
    }
}
