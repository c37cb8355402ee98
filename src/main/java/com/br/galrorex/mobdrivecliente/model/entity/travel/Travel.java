/*
 * Gson model of one travel as the server sends it; Gson fills the exposed fields by their
 * serialized names, and the getters hand them back unchanged. Nothing here checks status or
 * cancelBy against their listed values, so any string that arrives is kept as is. Origin,
 * destination and card are the only fields with setters, so they are the only ones code can change
 * after parsing.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.history.DateTravel;
import com.br.galrorex.mobdrivecliente.model.entity.history.FeeDetail;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A travel as the server and travels/<id> hold it. status is waiting, onTheWay, onTheDestination,
 * completed or cancelled; cancelBy is system, passenger or driver.
 */
public class Travel {

    @SerializedName("travelId")
    @Expose
    private String travelId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("cancelBy")
    @Expose
    private String cancelBy;

    @SerializedName("errorReason")
    @Expose
    private String errorReason;

    /**
     * A primitive int, so a reply without errorCode reads as 0, the same as an explicit 0.
     */
    @SerializedName("errorCode")
    @Expose
    private int errorCode;

    @SerializedName("driver")
    @Expose
    private User driver;

    @SerializedName("vehicle")
    @Expose
    private Vehicle vehicle;

    @SerializedName("origin")
    @Expose
    private Address origin;

    @SerializedName("destination")
    @Expose
    private Address destination;

    @SerializedName("card")
    @Expose
    private Card card;

    @SerializedName("startDate")
    @Expose
    private DateTravel startDate;

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: with default settings a number
     * becomes a Double, a string a String and an object a map.
     */
    @SerializedName("apiVersion")
    @Expose
    private Object apiVersion;

    /**
     * Boxed, so it stays null when the key is absent; callers must check before unboxing.
     */
    @SerializedName("userRate")
    @Expose
    private Number userRate;

    /**
     * A double, so a missing value or distance reads as 0.0 rather than null.
     */
    @SerializedName("value")
    @Expose
    private double value;

    @SerializedName("distance")
    @Expose
    private double distance;

    @SerializedName("timeFormated")
    @Expose
    private String timeFormated;

    @SerializedName("receipt")
    @Expose
    private String receipt;

    /**
     * False when the key is absent, so payment details show unless the server says otherwise.
     */
    @SerializedName("hidePayment")
    @Expose
    private boolean hidePayment;

    /**
     * Null, not an empty list, when the key is absent; the getter returns this same list, so
     * changes made through it change this travel.
     */
    @SerializedName("feeDetails")
    @Expose
    private ArrayList<FeeDetail> feeDetails;

    @SerializedName("map")
    @Expose
    private MapModel map;

    public String getTravelId() {
        return travelId;
    }

    public String getStatus() {
        return status;
    }

    public String getCancelBy() {
        return cancelBy;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public User getDriver() {
        return driver;
    }

    public Vehicle getVehicle() {
        return vehicle;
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

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public DateTravel getStartDate() {
        return startDate;
    }

    public Object getApiVersion() {
        return apiVersion;
    }

    public Number getUserRate() {
        return userRate;
    }

    public double getValue() {
        return value;
    }

    public double getDistance() {
        return distance;
    }

    public String getTimeFormated() {
        return timeFormated;
    }

    public String getReceipt() {
        return receipt;
    }

    public boolean isHidePayment() {
        return hidePayment;
    }

    public ArrayList<FeeDetail> getFeeDetails() {
        return feeDetails;
    }

    public MapModel getMap() {
        return map;
    }
}
