/*
 * Read-only description of one route end as Gson reads it. It holds four address texts for
 * display, city and state, and a latitude/longitude pair. There are no setters.
 */
package com.br.galrorex.mobdrivecliente.model.entity.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place at one end of a route: the texts a travel Address shows, city, state and coordinates.
 */
public class Info {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("addressNumber")
    @Expose
    private String addressNumber;

    @SerializedName("neighborhoodCity")
    @Expose
    private String neighborhoodCity;

    /**
     * The full one-line form, held alongside the split address, number and neighborhood/city
     * parts.
     */
    @SerializedName("completeAddress")
    @Expose
    private String completeAddress;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Latitude and longitude are Number, not double, so a missing coordinate is null instead of
     * 0.0 and must be checked before calling doubleValue.
     */
    @SerializedName("latitude")
    @Expose
    private Number latitude;

    @SerializedName("longitude")
    @Expose
    private Number longitude;

    public String getAddress() {
        return address;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public String getNeighborhoodCity() {
        return neighborhoodCity;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public Number getLatitude() {
        return latitude;
    }

    public Number getLongitude() {
        return longitude;
    }
}
