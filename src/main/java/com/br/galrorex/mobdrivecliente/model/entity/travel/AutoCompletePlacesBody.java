/*
 * Payload for place autocomplete: the session fields, the typed text, and a centre (lat, lng) with
 * a radius, all stored as passed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of autocompletePlaces: the typed text and the search centre and radius.
 */
public class AutoCompletePlacesBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("lng")
    @Expose
    private double lng;

    /**
     * No unit conversion happens here; the radius goes out exactly as the caller gives it, and 0
     * is still sent because it is a primitive.
     */
    @SerializedName("radius")
    @Expose
    private double radius;

    public AutoCompletePlacesBody(String applicationId, String sessionToken, String text, double lat, double lng, double radius) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.text = text;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }
}
