/*
 * Fare option that Gson fills from JSON and Android can pass between components as a Parcelable.
 * The annotated fields come from the server, while the two icon Drawables and originalValue are
 * set only through constructors or setters. The many overloaded constructors differ only in which
 * fields they set, and the rest stay null or 0. writeToParcel and the Parcel constructor must move
 * the same seven fields in the same order, so every other field comes back empty after a round
 * trip through a Parcel.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Fare implements Parcelable {

    @SerializedName("sessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("objectId")
    @Expose
    private String objectId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("drivers")
    @Expose
    private ArrayList<LocationModel> drivers;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("capacity")
    @Expose
    private String capacity;

    private Drawable greyIcon;

    private Drawable selectedIcon;

    /**
     * Set only by the twelve-argument constructor or by setOriginalValue; every other constructor
     * leaves it at 0.0, and it is not parcelled.
     */
    private double originalValue;

    /**
     * Leaves every field null or zero; Gson can build instances through it.
     */
    public Fare(){

    }

    /**
     * Sets category but leaves drivers, name and capacity null.
     */
    public Fare(String sessionToken, String objectId, String type, double price, String icon, String category) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.price = price;
        this.icon = icon;
        this.category = category;
    }

    /**
     * Sets drivers in place of category, so name, category and capacity stay null.
     */
    public Fare(String sessionToken, String objectId, String type, double price, String icon, ArrayList<LocationModel> drivers) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
    }

    /**
     * Sets every JSON-mapped field but neither icon Drawable.
     */
    public Fare(String sessionToken, String objectId, String type, String name, String category,String capacity, double price, String icon, ArrayList<LocationModel> drivers) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.name = name;
        this.category = category;
        this.capacity = capacity;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
    }

    /**
     * The next four constructors all take both icon Drawables and differ only in which of name,
     * category and capacity they set: this one sets none of them, the next sets name, the third
     * sets name and category, and the fourth sets all three.
     */
    public Fare(String sessionToken, String objectId, String type, double price, String icon, ArrayList<LocationModel> drivers, Drawable greyIcon, Drawable selectedIcon) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
        this.greyIcon = greyIcon;
        this.selectedIcon = selectedIcon;
    }

    public Fare(String sessionToken, String objectId, String type, String name, double price, String icon, ArrayList<LocationModel> drivers, Drawable greyIcon, Drawable selectedIcon) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.name = name;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
        this.greyIcon = greyIcon;
        this.selectedIcon = selectedIcon;
    }

    public Fare(String sessionToken, String objectId, String type, String name, String category, double price, String icon, ArrayList<LocationModel> drivers, Drawable greyIcon, Drawable selectedIcon) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.name = name;
        this.category = category;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
        this.greyIcon = greyIcon;
        this.selectedIcon = selectedIcon;
    }

    public Fare(String sessionToken, String objectId, String type, String name, String category,String capacity, double price, String icon, ArrayList<LocationModel> drivers, Drawable greyIcon, Drawable selectedIcon) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.name = name;
        this.category = category;
        this.capacity = capacity;
        this.price = price;
        this.icon = icon;
        this.drivers = drivers;
        this.greyIcon = greyIcon;
        this.selectedIcon = selectedIcon;
    }

    /**
     * The only constructor that sets originalValue, which comes right after price; both are
     * double, so swapped arguments compile and silently exchange the two values.
     */
    public Fare(String sessionToken, String objectId, String type, String name, String category,String capacity, double price,double originalValue, String icon, ArrayList<LocationModel> drivers, Drawable greyIcon, Drawable selectedIcon) {
        this.sessionToken = sessionToken;
        this.objectId = objectId;
        this.type = type;
        this.name = name;
        this.category = category;
        this.capacity = capacity;
        this.price = price;
        this.originalValue = originalValue;
        this.icon = icon;
        this.drivers = drivers;
        this.greyIcon = greyIcon;
        this.selectedIcon = selectedIcon;
    }

    public double getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(double originalValue) {
        this.originalValue = originalValue;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getGreyIcon() {
        return greyIcon;
    }

    public void setGreyIcon(Drawable greyIcon) {
        this.greyIcon = greyIcon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public ArrayList<LocationModel> getDrivers() {
        return drivers;
    }

    public void setDrivers(ArrayList<LocationModel> drivers) {
        this.drivers = drivers;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns 0 because the written values include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven fields in a fixed order that Fare(Parcel) reads back in the same sequence;
        // name, category, originalValue and both Drawables are not written, so they come back null
        // or 0.0.
        try {
            dest.writeString(sessionToken);
            dest.writeString(objectId);
            dest.writeString(type);
            dest.writeDouble(price);
            dest.writeString(icon);
            // writeList writes each element with writeValue, so every LocationModel must be a type
            // that Parcel can write, or the call throws.
            dest.writeList(drivers);
            dest.writeString(capacity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android uses this CREATOR to rebuild Fare objects and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Fare> CREATOR = new Parcelable.Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel in) {
            return new Fare(in);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding or reordering a field
     * needs the same change in both methods.
     */
    protected Fare(Parcel in) {
        sessionToken = in.readString();
        objectId = in.readString();
        type = in.readString();
        price = in.readDouble();
        icon = in.readString();
        // Read in the same order as writeToParcel: drivers before capacity
        drivers = new ArrayList<>();
        // readList appends into the list passed to it, which is why an empty ArrayList is created
        // first; LocationModel's class loader lets it resolve that class while reading the
        // elements.
        in.readList(drivers, LocationModel.class.getClassLoader());
        capacity = in.readString();

    }
}
