/*
 * Request body that Gson serializes with the application id and session token under
 * underscore-prefixed keys, together with year, month, limit and page integers. Year and month
 * have no accessors, so the six-argument constructor is the only way to set them.
 */
package com.br.galrorex.mobdrivecliente.model.entity.networks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListNetworksBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("year")
    @Expose
    private int year;

    /**
     * Both year and month are primitive ints, so they are always serialized; with the no-argument
     * constructor they go out as 0.
     */
    @SerializedName("month")
    @Expose
    private int month;

    @SerializedName("limit")
    @Expose
    private int limit;

    @SerializedName("page")
    @Expose
    private int page;

    public ListNetworksBody(){

    }

    /**
     * Takes month before year, the reverse of the field order; both are int, so swapped arguments
     * still compile and send each value under the other key.
     */
    public ListNetworksBody(String applicationId, String sessionToken, int month, int year, int limit, int page) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.month = month;
        this.year = year;
        this.limit = limit;
        this.page = page;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
