/*
 * Payload for a contact message: the session fields plus subject and content, stored as passed
 * with no checks.
 */
package com.br.galrorex.mobdrivecliente.model.entity.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of createContact: subject and message text.
 */
public class ContactUsBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * A null subject or content is left out of the JSON by Gson's default rather than sent as
     * null.
     */
    public ContactUsBody(String applicationId, String sessionToken, String subject, String content) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.subject = subject;
        this.content = content;
    }
}
