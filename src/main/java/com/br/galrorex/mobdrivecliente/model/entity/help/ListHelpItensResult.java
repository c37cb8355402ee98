/*
 * Envelope that lets Gson parse a response whose list of ListHelpItens entries sits under the JSON
 * key "result".
 */
package com.br.galrorex.mobdrivecliente.model.entity.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListHelpItensResult {

    /**
     * Stays null, not empty, when the response has no "result" key, so callers must check before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<ListHelpItens> result;

    public ListHelpItensResult(){

    }

    public ListHelpItensResult(ArrayList<ListHelpItens> result) {
        this.result = result;
    }

    public ArrayList<ListHelpItens> getResult() {
        return result;
    }

    public void setResult(ArrayList<ListHelpItens> result) {
        this.result = result;
    }
}
