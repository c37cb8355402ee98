/*
 * Pairs a list of Discount entries with the server's total count.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's discounts and their total count.
 */
public class ListDiscounts {

    @SerializedName("discounts")
    @Expose
    private ArrayList<Discount> discounts;

    /**
     * Read from JSON independently of the list size, and stays 0 when the key is absent.
     */
    @SerializedName("totalDiscounts")
    @Expose
    private int totalDiscounts;

    public ArrayList<Discount> getDiscounts() {
        return discounts;
    }

    public int getTotalDiscounts() {
        return totalDiscounts;
    }
}
