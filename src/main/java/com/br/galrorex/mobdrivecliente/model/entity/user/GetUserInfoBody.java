/*
 * Immutable request body that Gson serializes. The caller's session is sent under the
 * underscore-prefixed keys, beside the objectId of the profile being requested, which can be
 * another user's.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of profileInfo: the objectId of the user whose profile is shown.
 */
public class GetUserInfoBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("objectId")
    @Expose
    private String objectId;

    public GetUserInfoBody(String applicationId, String sessionToken, String objectId) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.objectId = objectId;
    }
}
