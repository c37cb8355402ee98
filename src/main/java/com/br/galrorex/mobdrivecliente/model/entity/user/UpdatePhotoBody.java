/*
 * Immutable request body that Gson serializes: application id and session token under the
 * underscore-prefixed keys, plus the image URL string.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of updateUser carrying the new profile image URL.
 */
public class UpdatePhotoBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    public UpdatePhotoBody(String applicationId, String sessionToken, String profileImage) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.profileImage = profileImage;
    }
}
