/*
 * Deserializes the reply's "result" array into Card objects; getResult is null if the key is
 * missing and an empty list for an empty array.
 */
package com.br.galrorex.mobdrivecliente.model.entity.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps the user's cards under "result".
 */
public class ListCardsResult {

    @SerializedName("result")
    @Expose
    private ArrayList<Card> result;

    public ArrayList<Card> getResult() {
        return result;
    }
}
