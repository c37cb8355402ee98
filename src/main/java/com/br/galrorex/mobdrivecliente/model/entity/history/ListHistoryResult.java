/*
 * Envelope Gson reads for history responses, exposing the ListHistory found under the JSON key
 * "result"; getResult returns null when that key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListHistoryResult {
    @SerializedName("result")
    @Expose
    private ListHistory result;

    public ListHistoryResult(){

    }

    public ListHistoryResult(ListHistory result) {
        this.result = result;
    }

    public ListHistory getResult() {
        return result;
    }

    public void setResult(ListHistory result) {
        this.result = result;
    }
}
