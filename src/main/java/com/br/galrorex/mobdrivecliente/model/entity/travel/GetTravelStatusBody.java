/*
 * Request body that Gson serializes with the application id and session token under
 * "_ApplicationId" and "_SessionToken", plus an integer offset.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTravelStatusBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    /**
     * A primitive int, so Gson always writes it; with the no-argument constructor the offset goes
     * out as 0 unless setOffset is called.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public GetTravelStatusBody(){

    }

    /**
     * Arguments follow the field order, so the application id comes before the session token.
     */
    public GetTravelStatusBody(String applicationId, String sessionToken, int offset) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.offset = offset;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
