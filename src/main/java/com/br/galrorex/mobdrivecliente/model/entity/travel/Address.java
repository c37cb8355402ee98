/*
 * A location used both as JSON through Gson and as a Parcelable passed between Android components.
 * Its four texts are fixed after construction, while lat and lng can be changed through setters.
 * getLatLng builds a new Maps LatLng from the current coordinates on every call. The parcel format
 * writes the four strings and then the two doubles, and CREATOR reads them back in the same order
 * through the public constructor.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A travel end as shown and sent: display texts plus lat/lng, from which getLatLng is built.
 */
public class Address implements Parcelable {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("addressNumber")
    @Expose
    private String addressNumber;

    @SerializedName("neighborhoodCity")
    @Expose
    private String neighborhoodCity;

    @SerializedName("completeAddress")
    @Expose
    private String completeAddress;

    /**
     * Primitive doubles, so a missing lat or lng in JSON becomes 0.0 rather than null.
     */
    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("lng")
    @Expose
    private double lng;

    public Address(String address, String addressNumber, String neighborhoodCity, String completeAddress, double lat, double lng) {
        this.address = address;
        this.addressNumber = addressNumber;
        this.neighborhoodCity = neighborhoodCity;
        this.completeAddress = completeAddress;
        this.lat = lat;
        this.lng = lng;
    }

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

    /**
     * Same text as getCompleteAddress.
     */
    public String getAddressComplete() {
        return completeAddress;
    }

    /**
     * A new LatLng is made each time, so later setLat or setLng calls show up on the next call;
     * LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters because the reader must consume fields in exactly this sequence, so adding
        // a field means updating both this method and createFromParcel.
        dest.writeString(address);
        dest.writeString(addressNumber);
        dest.writeString(neighborhoodCity);
        dest.writeString(completeAddress);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls fill address,
            // addressNumber, neighborhoodCity and completeAddress in that order, followed by lat
            // and lng.
            return new Address(in.readString(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
