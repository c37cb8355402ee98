/*
 * Envelope Gson reads for network listing responses, exposing the ListNetworks found under
 * "result"; getResult returns null when that key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.networks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListNetworksResult {
    @SerializedName("result")
    @Expose
    private ListNetworks result;

    public ListNetworksResult(){

    }

    public ListNetworksResult(ListNetworks result) {
        this.result = result;
    }

    public ListNetworks getResult() {
        return result;
    }

    public void setResult(ListNetworks result) {
        this.result = result;
    }
}
