/*
 * Payload with the session fields plus one id string under the key "id", for calls that need only
 * a single object reference.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one object by id (a travel or a card).
 */
public class DefaultTravelBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The id is not checked; a null id is left out of the JSON.
     */
    public DefaultTravelBody(String applicationId, String sessionToken, String id) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.id = id;
    }
}
