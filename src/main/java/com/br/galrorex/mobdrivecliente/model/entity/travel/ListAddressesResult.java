/*
 * Gson maps the reply's "result" array into Address objects through their fields, not the
 * Parcelable path; getResult is null if the key is missing.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps the recent addresses under "result".
 */
public class ListAddressesResult {

    @SerializedName("result")
    @Expose
    private ArrayList<Address> result;

    public ArrayList<Address> getResult() {
        return result;
    }
}
