/*
 * Read-only help entry that Gson fills from objectId, title and body; there are no setters.
 */
package com.br.galrorex.mobdrivecliente.model.entity.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One help topic: title, body text and objectId.
 */
public class HelpItem {

    /**
     * This objectId is the value SendFeedbackBody sends back when the user rates the topic.
     */
    @SerializedName("objectId")
    @Expose
    private String objectId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("body")
    @Expose
    private String body;

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
