/*
 * Payload for rating a help topic: the session fields, the topic's objectId and a useful flag,
 * stored as passed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of sendFeedback: the help item's objectId and whether it was useful.
 */
public class SendFeedbackBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("objectId")
    @Expose
    private String objectId;

    /**
     * A primitive boolean, so it is always sent; false is written out explicitly rather than left
     * out.
     */
    @SerializedName("useful")
    @Expose
    private boolean useful;

    public SendFeedbackBody(String applicationId, String sessionToken, String objectId, boolean useful) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.useful = useful;
    }
}
