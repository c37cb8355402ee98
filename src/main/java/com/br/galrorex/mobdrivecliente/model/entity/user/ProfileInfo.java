/*
 * Holds profile summary values that Gson maps to and from JSON, each field bound to the key named
 * in its @SerializedName. The no-argument constructor lets an instance be filled field by field,
 * leaving absent keys at their Java defaults: 0 for totalTravels and null for every other field.
 * The seven-argument constructor sets all fields at once for code that builds one by hand.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileInfo {

    @Expose
    @SerializedName("totalTravels")
    private int totalTravels;

    @Expose
    @SerializedName("fullName")
    private String fullName;

    /**
     * Declared as Number rather than a fixed primitive, so callers pick intValue, floatValue or
     * doubleValue when reading it; it may be null when the key is absent.
     */
    @Expose
    @SerializedName("rate")
    private Number rate;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    @Expose
    @SerializedName("reviews")
    private ArrayList<String> reviews;

    @Expose
    @SerializedName("patent")
    private String patent;

    public ProfileInfo(int totalTravels, String fullName, Number rate, String date, String profileImage, ArrayList<String> reviews, String patent) {
        this.totalTravels = totalTravels;
        this.fullName = fullName;
        this.rate = rate;
        this.date = date;
        this.profileImage = profileImage;
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show through getReviews, and changes made through getReviews reach the caller's list.
        this.reviews = reviews;
        this.patent = patent;
    }

    public ProfileInfo() {
    }

    public String getPatent() {
        return patent;
    }

    public void setPatent(String patent) {
        this.patent = patent;
    }

    public int getTotalTravels() {
        return totalTravels;
    }

    public void setTotalTravels(int totalTravels) {
        this.totalTravels = totalTravels;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Number getRate() {
        return rate;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public ArrayList<String> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<String> reviews) {
        this.reviews = reviews;
    }

}
