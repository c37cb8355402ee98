/*
 * Gson-mapped route start point that pairs an Info with coordinates, read from the JSON keys
 * "info" and "coordinates".
 */
package com.br.galrorex.mobdrivecliente.model.entity.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Origin {

    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * Typed as Coordinates, a different class from the Coordinates_ that Destiny uses, even though
     * both read the same JSON key.
     */
    @SerializedName("coordinates")
    @Expose
    private Coordinates coordinates;

    public Origin(){

    }

    public Origin(Info info, Coordinates coordinates) {
        this.info = info;
        this.coordinates = coordinates;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

}
