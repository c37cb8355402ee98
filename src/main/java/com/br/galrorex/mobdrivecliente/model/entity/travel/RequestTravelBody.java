/*
 * Builds the JSON payload for requesting a trip: session keys, origin and destination addresses, a
 * price, fare and card ids, trip time and distance, an optional coupon, a location and an original
 * price. Gson writes each field under its @SerializedName key. Five constructors each fill a
 * different subset and leave the other fields null, 0 or 0.0, and setters can fill most gaps
 * before serialization. The constructors differ in the order of time and distance and in where
 * originalValue comes from, so arguments must match each signature exactly.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestTravelBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("origin")
    @Expose
    private Address origin;
    @SerializedName("destination")
    @Expose
    private Address destination;
    @SerializedName("value")
    @Expose
    private double value;
    /**
     * Primitive int, so any constructor that takes no offset leaves it at 0, and it is still
     * written to the JSON as 0.
     */
    @SerializedName("offset")
    @Expose
    private int offset;
    @SerializedName("fareId")
    @Expose
    private String fareId;
    @SerializedName("cardId")
    @Expose
    private String cardId;
    /**
     * Time and distance are typed as Number, so callers may pass an Integer, Long or Double. Gson
     * writes the runtime value, so an Integer 12 becomes 12 and a Double 12.0 becomes 12.0.
     */
    @SerializedName("time")
    @Expose
    private Number time;
    @SerializedName("distance")
    @Expose
    private Number distance;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    /**
     * The Java name differs from the JSON key: this field is read and written as location.
     */
    @SerializedName("location")
    @Expose
    private LocationModel latLng;

    /**
     * Only the last two constructors set this, and it has no setter. For the other three it stays
     * null, and default Gson settings leave it out of the JSON.
     */
    @SerializedName("originalValue")
    @Expose
    private Number originalValue;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Only constructor that sets email. It takes distance before time, the reverse of the later
     * constructors, and leaves offset at 0 and cardId, coupon, location and originalValue null.
     */
    public RequestTravelBody(String _applicationId,
                             String _sessionToken,
                             String email,
                             Address origin,
                             Address destination,
                             double value,
                             String fareId,
                             Number distance,
                             Number time){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;

        this.email = email;
        this.origin = origin;
        this.destination = destination;
        this.value = value;
        this.fareId = fareId;
        this.distance = distance;
        this.time = time;
    }

    /**
     * Adds offset and cardId but leaves time, distance, email, coupon, location and originalValue
     * null.
     */
    public RequestTravelBody(String _applicationId,
                             String _sessionToken,
                             Address _origin,
                             Address _destination,
                             double _value,
                             int _offset,
                             String _fareId,
                             String _cardId){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;
        this.origin = _origin;
        this.destination = _destination;
        this.value = _value;
        this.offset = _offset;
        this.fareId = _fareId;
        this.cardId = _cardId;
    }

    /**
     * Same as the previous constructor plus time, then distance. This order is the opposite of the
     * email constructor's, so passing (distance, time) here stores each value in the other field.
     */
    public RequestTravelBody(String _applicationId,
                             String _sessionToken,
                             Address _origin,
                             Address _destination,
                             double _value,
                             int _offset,
                             String _fareId,
                             String _cardId,
                             Number _time,
                             Number _distance){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;
        this.origin = _origin;
        this.destination = _destination;
        this.value = _value;
        this.offset = _offset;
        this.fareId = _fareId;
        this.cardId = _cardId;
        this.time = _time;
        this.distance = _distance;
    }

    /**
     * Full form, which also takes a coupon and an explicit original price. The double
     * _originalValue is autoboxed to a Double before it is stored in the Number field, so 20.0 is
     * written as 20.0. Email stays null.
     */
    public RequestTravelBody(String _applicationId,
                             String _sessionToken,
                             Address _origin,
                             Address _destination,
                             double _value,
                             int _offset,
                             String _fareId,
                             String _cardId,
                             Number _time,
                             Number _distance,
                             LocationModel _location,
                             String _coupon,
                             double _originalValue){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;
        this.origin = _origin;
        this.destination = _destination;
        this.value = _value;
        this.offset = _offset;
        this.fareId = _fareId;
        this.cardId = _cardId;
        this.coupon = _coupon;

        //Time and distance
        this.time = _time;
        this.distance = _distance;
        this.latLng = _location;

        this.originalValue = _originalValue;
    }

    /**
     * Same as the full form but without coupon and originalValue arguments; email stays null.
     */
    public RequestTravelBody(String _applicationId,
                             String _sessionToken,
                             Address _origin,
                             Address _destination,
                             double _value,
                             int _offset,
                             String _fareId,
                             String _cardId,
                             Number _time,
                             Number _distance,
                             LocationModel _location){

        this.applicationId = _applicationId;
        this.sessionToken = _sessionToken;
        this.origin = _origin;
        this.destination = _destination;
        this.value = _value;
        this.offset = _offset;
        this.fareId = _fareId;
        this.cardId = _cardId;
        this.coupon = coupon;

        //Time and distance
        this.time = _time;
        this.distance = _distance;
        this.latLng = _location;

        // The original price is copied from _value, so a value of 25.0 makes both value and
        // originalValue 25.0 in the JSON.
        this.originalValue = _value;
    }

    public LocationModel getLatLng() {
        return latLng;
    }

    public void setLatLng(LocationModel latLng) {
        this.latLng = latLng;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public Number getTime() {
        return time;
    }

    public void setTime(Number time) {
        this.time = time;
    }

    public Number getDistance() {
        return distance;
    }

    public void setDistance(Number distance) {
        this.distance = distance;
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

    public Address getOrigin() {
        return origin;
    }

    public void setOrigin(Address origin) {
        this.origin = origin;
    }

    public Address getDestination() {
        return destination;
    }

    public void setDestination(Address destination) {
        this.destination = destination;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getFareId() {
        return fareId;
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
