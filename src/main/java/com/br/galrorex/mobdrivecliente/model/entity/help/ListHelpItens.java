/*
 * Gson-mapped pair of a HelpItem and an integer vote value under the JSON keys "item" and "voted";
 * a list of these is carried inside ListHelpItensResult.
 */
package com.br.galrorex.mobdrivecliente.model.entity.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListHelpItens {

    @SerializedName("item")
    @Expose
    private HelpItem item;

    @SerializedName("voted")
    @Expose
    private int voted;

    /**
     * Gson can build instances through this constructor, so any key missing from the JSON keeps
     * its Java default: a null item and a voted of 0.
     */
    public ListHelpItens(){

    }

    public ListHelpItens(HelpItem item, int voted) {
        this.item = item;
        this.voted = voted;
    }

    public HelpItem getItem() {
        return item;
    }

    public void setItem(HelpItem item) {
        this.item = item;
    }

    public int getVoted() {
        return voted;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }
}
