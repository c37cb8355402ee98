/*
 * Minimal JSON payload that carries only the _ApplicationId and _SessionToken keys, set together
 * by its single constructor and changeable through setters.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestTravelBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    /**
     * The class has no no-argument constructor, so code can only create an instance by passing
     * both values here; a null argument stays null in its field.
     */
    public TestTravelBody(String _applicationId, String _sessionToken){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;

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

}
