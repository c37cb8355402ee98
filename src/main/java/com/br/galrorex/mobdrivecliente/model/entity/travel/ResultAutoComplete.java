/*
 * Wraps the object under the JSON key result as a PredictionsResult, which Gson fills when reading
 * a response; the one-argument constructor sets it directly.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAutoComplete {

    @SerializedName("result")
    @Expose
    private PredictionsResult result;

    public ResultAutoComplete(){}
    public ResultAutoComplete(PredictionsResult result) {
       this.result = result;
    }

    public PredictionsResult getResult() {
        return result;
    }

    public void setResult(PredictionsResult result) {
        this.result = result;
    }
}
