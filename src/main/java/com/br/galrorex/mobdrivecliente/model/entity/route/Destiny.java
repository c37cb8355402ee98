/*
 * Gson-mapped route end point that pairs an Info with coordinates, read from the JSON keys "info"
 * and "coordinates".
 */
package com.br.galrorex.mobdrivecliente.model.entity.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Destiny {

    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * Typed as Coordinates_, a different class from the Coordinates that Origin uses, even though
     * both read the same JSON key.
     */
    @SerializedName("coordinates")
    @Expose
    private Coordinates_ coordinates;

    public Destiny(){

    }

    public Destiny(Info info, Coordinates_ coordinates) {
        this.info = info;
        this.coordinates = coordinates;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Coordinates_ getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates_ coordinates) {
        this.coordinates = coordinates;
    }

}
