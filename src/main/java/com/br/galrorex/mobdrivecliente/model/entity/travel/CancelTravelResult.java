/*
 * Gson fills the field from the JSON "result" object, and callers read it through getResult; the
 * constructors and the setter build the same shape by hand.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for a cancel response whose "result" key holds a CancelWithChargeResult.
 */
public class CancelTravelResult {

    /**
     * Stays null when the JSON has no "result" key.
     */
    @SerializedName("result")
    @Expose
    CancelWithChargeResult result;

    public CancelTravelResult(){

    }

    public CancelTravelResult(CancelWithChargeResult result) {
        this.result = result;
    }

    public CancelWithChargeResult getResult() {
        return result;
    }

    public void setResult(CancelWithChargeResult result) {
        this.result = result;
    }
}
