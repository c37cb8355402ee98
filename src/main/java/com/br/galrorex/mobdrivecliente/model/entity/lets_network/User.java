/*
 * Read-only network member filled by Gson: a profile image string, name, label and value.
 */
package com.br.galrorex.mobdrivecliente.model.entity.lets_network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A passenger of the user's network: photo, name, label and value earned.
 */
public class User {

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Number rather than a primitive, so a missing value stays null and both integer and decimal
     * JSON numbers fit.
     */
    @SerializedName("value")
    @Expose
    private Number value;

    public String getProfileImage() {
        return profileImage;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public Number getValue() {
        return value;
    }
}
