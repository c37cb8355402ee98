/*
 * Holds the fields Gson writes when registering this device for push: the token and its type, the
 * app package and instance id, plus the Parse application id and session token under their
 * underscore keys.
 */
package com.br.galrorex.mobdrivecliente.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of saveInstallationId: the push token and device identity of this installation.
 */
public class NotificationsCredentials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("appPackage")
    @Expose
    private String appPackage;

    @SerializedName("instanceId")
    @Expose
    private String instanceId;

    /**
     * The argument order puts token first and applicationId last, which differs from the field
     * order, so callers must pass values in exactly this positional order.
     */
    public NotificationsCredentials(String token, String type, String appPackage, String instanceId, String sessionToken, String applicationId) {
        this.token = token;
        this.type = type;
        this.appPackage = appPackage;
        this.instanceId = instanceId;
        this.sessionToken = sessionToken;
        this.applicationId = applicationId;
    }
}
