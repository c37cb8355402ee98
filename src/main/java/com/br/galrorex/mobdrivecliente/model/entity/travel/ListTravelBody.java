/*
 * Request body that Gson serializes with the application id and session token under
 * underscore-prefixed keys, along with distance, time, location, offset, city and state. The four
 * constructors build on one another: each repeats the previous argument list and adds location,
 * then offset, then city and state. Fields that a constructor skips stay null or 0 until a setter
 * fills them, and the setters are the only other way to change the body before it is sent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListTravelBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    /**
     * A primitive double, so it is always serialized and goes out as 0.0 when unset.
     */
    @SerializedName("distance")
    @Expose
    private double distance;

    /**
     * Unlike distance, time is a boxed Double and may be null, and Gson leaves null fields out of
     * the JSON unless serializeNulls is enabled.
     */
    @SerializedName("time")
    @Expose
    private Double time;

    /**
     * The Java field is named latLng but is serialized under "location"; renaming the field leaves
     * the JSON key unchanged, while editing the annotation changes it.
     */
    @SerializedName("location")
    @Expose
    private LocationModel latLng;

    /**
     * A primitive int, so it is sent as 0 by every constructor except the six- and eight-argument
     * ones.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    /**
     * City and state are set only by the eight-argument constructor or by their setters, and they
     * stay out of the JSON while null.
     */
    @SerializedName("city")
    @Expose
    private String city;


    @SerializedName("state")
    @Expose
    private String state;

    public ListTravelBody(){

    }

    /**
     * Leaves location null, offset 0, and city and state null.
     */
    public ListTravelBody(String applicationId, String sessionToken, double distance, Double time) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.distance = distance;
        this.time = time;
    }

    public ListTravelBody(String applicationId, String sessionToken, double distance, Double time, LocationModel latLng) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.distance = distance;
        this.time = time;
        this.latLng = latLng;
    }

    /**
     * Adds offset to the five-argument form; city and state stay null.
     */
    public ListTravelBody(String applicationId, String sessionToken, double distance, Double time, LocationModel latLng, int offset) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.distance = distance;
        this.time = time;
        this.latLng = latLng;
        this.offset = offset;
    }

    /**
     * The only constructor that fills every field; its first six arguments match the six-argument
     * form.
     */
    public ListTravelBody(String applicationId, String sessionToken, double distance, Double time, LocationModel latLng, int offset, String city, String state) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.distance = distance;
        this.time = time;
        this.latLng = latLng;
        this.offset = offset;
        this.city = city;
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public LocationModel getLatLng() {
        return latLng;
    }

    public void setLatLng(LocationModel latLng) {
        this.latLng = latLng;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Double getTime() {
        return time;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
