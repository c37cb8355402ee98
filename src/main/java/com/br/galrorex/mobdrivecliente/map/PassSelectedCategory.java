/*
 * Carries a selected category name together with a list of driver positions as one object, and
 * both fields can be replaced through setters.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;

import java.util.ArrayList;

public class PassSelectedCategory {

    private String selectedCategory;
    private ArrayList<LocationModel> driversPositions;

    /**
     * The given list is stored as is, not copied, so later changes made by the caller show through
     * getDriversPositions.
     */
    public PassSelectedCategory(String category, ArrayList<LocationModel> positions) {
        this.selectedCategory = category;
        this.driversPositions = positions;
    }

    public ArrayList<LocationModel> getDriversPositions() {
        return driversPositions;
    }

    public void setDriversPositions(ArrayList<LocationModel> driversPositions) {
        this.driversPositions = driversPositions;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
