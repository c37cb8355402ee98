/*
 * Immutable request body that Gson serializes: application id and session token under the
 * underscore-prefixed keys, plus the phone string as the caller passes it.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of updateUser carrying a new phone.
 */
public class EditPhoneCredentials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("phone")
    @Expose
    private String phone;

    public EditPhoneCredentials(String applicationId, String sessionToken, String phone) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.phone = phone;
    }
}
