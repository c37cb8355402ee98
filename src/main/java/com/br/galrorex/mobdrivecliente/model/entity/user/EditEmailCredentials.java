/*
 * Request body that Gson serializes: the application id and session token go under the
 * underscore-prefixed keys beside the email. All three are fixed at construction, with no getters
 * or setters.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body carrying an e-mail (updateUser, recoverPassword).
 */
public class EditEmailCredentials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("email")
    @Expose
    private String email;

    public EditEmailCredentials(String applicationId, String sessionToken, String email) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.email = email;
    }
}
