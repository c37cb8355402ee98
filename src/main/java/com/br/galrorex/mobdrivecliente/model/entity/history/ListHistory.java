/*
 * Gson-mapped travel history, holding the server's total travel count under "totalTravels" and the
 * Travel entries under "travels"; it arrives wrapped in ListHistoryResult.
 */
package com.br.galrorex.mobdrivecliente.model.entity.history;

import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListHistory {

    /**
     * Count taken from the server; nothing here ties it to travels.size().
     */
    @SerializedName("totalTravels")
    @Expose
    private int totalTravels;

    @SerializedName("travels")
    @Expose
    private ArrayList<Travel> travels;

    public ListHistory(){

    }

    /**
     * Takes the list first and the count second, the reverse of the field order.
     */
    public ListHistory(ArrayList<Travel> travels, int totalTravels) {
        this.travels = travels;
        this.totalTravels = totalTravels;
    }

    public int getTotalTravels() {
        return totalTravels;
    }

    public void setTotalTravels(int totalTravels) {
        this.totalTravels = totalTravels;
    }

    public ArrayList<Travel> getTravels() {
        return travels;
    }

    public void setTravels(ArrayList<Travel> travels) {
        this.travels = travels;
    }
}
