/*
 * Immutable request body that Gson serializes: application id and session token under the
 * underscore-prefixed keys, plus both passwords.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of editPassword: the current and the new password.
 */
public class EditPasswordCredencials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("currentPassword")
    @Expose
    private String currentPassword;

    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    /**
     * All four parameters are Strings, so swapping currentPassword and newPassword still compiles
     * but sends them reversed; keep the argument order.
     */
    public EditPasswordCredencials(String applicationId, String sessionToken, String currentPassword, String newPassword) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
