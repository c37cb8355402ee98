/*
 * Payload for a paged list call: the session fields plus a limit and a page int, stored as passed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paged list request: limit items per page and the page number.
 */
public class ListHistoryBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    /**
     * Both ints are primitives and always serialized, so an unset value goes out as 0 rather than
     * being left out; e.g. limit 20 and page 2 send {"limit":20,"page":2}.
     */
    @SerializedName("limit")
    @Expose
    private int limit;

    @SerializedName("page")
    @Expose
    private int page;

    public ListHistoryBody(String applicationId, String sessionToken, int limit, int page) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.limit = limit;
        this.page = page;
    }
}
