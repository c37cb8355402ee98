/*
 * Read-only Gson model of the vehicle nested under a travel's "vehicle" key. Every field is a
 * string filled only by deserialization, since there are no setters, and a key missing from the
 * JSON leaves its getter returning null.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's vehicle: info text, brand, model, plate, colour name and category.
 */
public class Vehicle {

    @SerializedName("info")
    @Expose
    private String info;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("plate")
    @Expose
    private String plate;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("category")
    @Expose
    private String category;

    public String getInfo() {
        return info;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getPlate() {
        return plate;
    }

    public String getColor() {
        return color;
    }

    public String getCategory() {
        return category;
    }
}
