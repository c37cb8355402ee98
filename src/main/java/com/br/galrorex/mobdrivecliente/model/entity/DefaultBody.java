/*
 * Builds a request body that always carries the Parse application id and session token. Depending
 * on the constructor, it also carries one or two of travelId, code and id. Each longer constructor
 * chains to a shorter one before setting its own field.
 */
package com.br.galrorex.mobdrivecliente.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic request body. Each constructor fills its own fields; the int arguments only pick the
 * constructor, and fields left null are not sent.
 */
public class DefaultBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("travelId")
    @Expose
    private String travelId;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("id")
    @Expose
    private String id;

    public DefaultBody(String applicationId, String sessionToken) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
    }

    public DefaultBody(String applicationId, String sessionToken, String travelId) {
        this(applicationId, sessionToken);
        this.travelId = travelId;
    }

    /**
     * The trailing int only tells this overload apart from the travelId one, since both take three
     * Strings; its value is never read, e.g. new DefaultBody(app, session, "ABC", 0) sets code.
     */
    public DefaultBody(String applicationId, String sessionToken, String code, int unused) {
        this(applicationId, sessionToken);
        this.code = code;
    }

    /**
     * Two unused ints tell the id-only overload apart from the code overload.
     */
    public DefaultBody(String applicationId, String sessionToken, String id, int unused, int unused2) {
        this(applicationId, sessionToken);
        this.id = id;
    }

    /**
     * Chains through the travelId constructor, so both travelId and id are set.
     */
    public DefaultBody(String applicationId, String sessionToken, String id, String travelId) {
        this(applicationId, sessionToken, travelId);
        this.id = id;
    }
}
