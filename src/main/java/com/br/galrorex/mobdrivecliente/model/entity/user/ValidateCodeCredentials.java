/*
 * Immutable request body that Gson serializes: application id and session token under the
 * underscore-prefixed keys, plus the code.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of validateCode: the SMS code typed by the user.
 */
public class ValidateCodeCredentials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    /**
     * An int, sent as a JSON number, so leading zeros are lost: a code typed as 0123 goes out as
     * 123.
     */
    @SerializedName("code")
    @Expose
    private int code;

    public ValidateCodeCredentials(String applicationId, String sessionToken, int code) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.code = code;
    }
}
