/*
 * Holds the JSON payload for a route lookup: the _ApplicationId and _SessionToken keys plus an
 * origin and a destination, each given either as latitude/longitude doubles or as a place-id
 * string. Gson maps each field to the key in its @SerializedName annotation. Each constructor
 * fills one combination of origin and destination forms and leaves the rest at null or 0.0, and
 * the setters can change any field afterwards.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRouteBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("originLat")
    @Expose
    private double originLat;

    @SerializedName("originLng")
    @Expose
    private double originLng;

    @SerializedName("destinyLat")
    @Expose
    private double destinyLat;

    @SerializedName("destinyLng")
    @Expose
    private double destinyLng;

    @SerializedName("destinyPlaceId")
    @Expose
    private String destinyPlaceId;

    @SerializedName("originPlaceId")
    @Expose
    private String originPlaceId;


    /**
     * No-argument constructor for Gson or for a caller who fills fields through the setters; every
     * String starts null and every coordinate starts at 0.0.
     */
    public GetRouteBody(){}

    /**
     * Coordinates on both ends. Both place ids stay null, which default Gson settings leave out of
     * the JSON, while the coordinate doubles are always written.
     */
    public GetRouteBody( String _applicationId,
                         String _sessionToken,
                         double _originLat,
                         double _originLng,
                         double _destinyLat,
                         double _destinyLng){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;

        this.originLat = _originLat;
        this.originLng = _originLng;

        this.destinyLat = _destinyLat;
        this.destinyLng = _destinyLng;

    }

    /**
     * Place ids on both ends. The destination id comes before the origin id here, the reverse of
     * the field order, so swapping the two arguments sends each id under the other key. All four
     * coordinates stay 0.0 and are still serialized next to the ids.
     */
    public GetRouteBody( String _applicationId,
                         String _sessionToken,
                         String _destinyPlaceId,
                         String _originPlaceId){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;
        this.destinyPlaceId = _destinyPlaceId;
        this.originPlaceId = _originPlaceId;

    }

    /**
     * Origin as coordinates, destination as a place id. Java picks this overload over the next one
     * by argument types: (id, token, -23.5, -46.6, placeId) lands here because its fifth argument
     * is a String. originPlaceId stays null and both destination coordinates stay 0.0.
     */
    public GetRouteBody( String _applicationId,
                         String _sessionToken,
                         double _originLat,
                         double _originLng,
                         String _destinyPlaceId){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;

        this.originLat = _originLat;
        this.originLng = _originLng;

        this.destinyPlaceId = _destinyPlaceId;
    }

    /**
     * Mirror of the previous constructor: origin as a place id and destination as coordinates.
     * originLat and originLng stay 0.0, and destinyPlaceId stays null.
     */
    public GetRouteBody( String _applicationId,
                         String _sessionToken,
                         String _originPlaceId,
                         double _destinyLat,
                         double _destinyLng){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;

        this.originPlaceId = _originPlaceId;

        this.destinyLat = _destinyLat;
        this.destinyLng = _destinyLng;
    }



    public String getOriginPlaceId() {
        return originPlaceId;
    }

    public void setOriginPlaceId(String originPlaceId) {
        this.originPlaceId = originPlaceId;
    }

    public String getDestinyPlaceId() {
        return destinyPlaceId;
    }

    public void setDestinyPlaceId(String destinyPlaceId) {
        this.destinyPlaceId = destinyPlaceId;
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

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getDestinyLat() {
        return destinyLat;
    }

    public void setDestinyLat(double destinyLat) {
        this.destinyLat = destinyLat;
    }

    public double getDestinyLng() {
        return destinyLng;
    }

    public void setDestinyLng(double destinyLng) {
        this.destinyLng = destinyLng;
    }

}
