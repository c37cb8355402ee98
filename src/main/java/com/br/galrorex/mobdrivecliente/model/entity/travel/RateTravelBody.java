/*
 * Payload for rating a travel: the session fields, the travelId, a float rate and a comment,
 * stored as passed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of rateTravel: the travel, the rate given to the driver and a comment.
 */
public class RateTravelBody {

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
     * The float is sent as given with no range check here, so e.g. 4.5 goes out as 4.5; a null
     * comment is left out of the JSON.
     */
    @SerializedName("rate")
    @Expose
    private float rate;

    @SerializedName("comment")
    @Expose
    private String comment;

    public RateTravelBody(String applicationId, String sessionToken, String travelId, float rate, String comment) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.travelId = travelId;
        this.rate = rate;
        this.comment = comment;
    }
}
