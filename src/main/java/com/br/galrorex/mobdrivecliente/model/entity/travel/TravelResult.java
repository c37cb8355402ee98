/*
 * Wraps a Travel object under the JSON key result; Gson fills it when reading, or the one-argument
 * constructor sets it directly.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelResult {

    @SerializedName("result")
    @Expose
    private Travel result;


    public TravelResult(){}
    public TravelResult(Travel result) {
        this.result = result;
    }

    public Travel getResult() {
        return result;
    }

    public void setResult(Travel result) {
        this.result = result;
    }

}
