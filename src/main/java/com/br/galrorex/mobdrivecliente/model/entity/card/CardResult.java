package com.br.galrorex.mobdrivecliente.model.entity.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of createCard: "result" is the objectId of the new card.
 */
public class CardResult {

    @SerializedName("result")
    @Expose
    private String objectId;

    public String getObjectId() {
        return objectId;
    }
}
