/*
 * Read-only model of one card from the server, filled by Gson and exposing objectId, name,
 * numberCrip, card mask and the primary flag through getters only.
 */
package com.br.galrorex.mobdrivecliente.model.entity.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment card of the user; objectId "money" and "bonus" stand for cash and bonus payment.
 */
public class Card {

    /**
     * There are no setters, so every value comes only from the JSON.
     */
    @SerializedName("objectId")
    @Expose
    private String objectId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("numberCrip")
    @Expose
    private String numberCrip;

    @SerializedName("cardMask")
    @Expose
    private String cardMask;

    /**
     * A missing primary key deserializes as false.
     */
    @SerializedName("primary")
    @Expose
    private boolean primary;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getNumberCrip() {
        return numberCrip;
    }

    public String getCardMask() {
        return cardMask;
    }

    public boolean isPrimary() {
        return primary;
    }
}
