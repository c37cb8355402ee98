/*
 * Carries trip options as JSON: a list of Fare entries, a primary Card and a hidePayment flag,
 * which Gson maps to the keys fares, primaryCard and hidePayment.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionsTravel {

    @SerializedName("fares")
    @Expose
    private ArrayList<Fare> fares;
    @SerializedName("primaryCard")
    @Expose
    private Card primaryCard;
    /**
     * Gson leaves primitive fields at their Java default, so this is false when the JSON key is
     * absent or the no-argument constructor is used.
     */
    @SerializedName("hidePayment")
    @Expose
    private boolean hidePayment;

    public OptionsTravel() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * through getFares.
     */
    public OptionsTravel(ArrayList<Fare> fare, Card primaryCard, boolean hidePayment) {
        this.fares = fare;
        this.primaryCard = primaryCard;
        this.hidePayment = hidePayment;
    }

    public boolean isHidePayment() {
        return hidePayment;
    }

    public void setHidePayment(boolean hidePayment) {
        this.hidePayment = hidePayment;
    }

    public ArrayList<Fare> getFares() {
        return fares;
    }

    public void setFares(ArrayList<Fare> fares) {
        this.fares = fares;
    }

    public Card getPrimaryCard() {
        return primaryCard;
    }

    public void setPrimaryCard(Card primaryCard) {
        this.primaryCard = primaryCard;
    }

}
