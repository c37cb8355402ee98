/*
 * Envelope Gson reads for travel option responses, exposing the OptionsTravel under "result". It
 * has no no-argument constructor, so Gson allocates instances without running a constructor.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListTravelOptionsResult {

    @SerializedName("result")
    @Expose
    private OptionsTravel result;

    public ListTravelOptionsResult(OptionsTravel result) {
        this.result = result;
    }

    public OptionsTravel getResult() {
        return result;
    }

    public void setResult(OptionsTravel result) {
        this.result = result;
    }
}
