/*
 * Holds two strings under the JSON keys bigMap and smallMap, one for each map size. Gson fills
 * them through the no-argument constructor, and the two-argument constructor sets both at once
 * with bigMap first.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapModel {

    @SerializedName("bigMap")
    @Expose
    private String bigMap;
    @SerializedName("smallMap")
    @Expose
    private String smallMap;

    public MapModel(){}
    public MapModel(String bigMap, String smallMap){
        this.bigMap = bigMap;
        this.smallMap = smallMap;
    }

    public String getBigMap() {
        return bigMap;
    }

    public void setBigMap(String bigMap) {
        this.bigMap = bigMap;
    }

    public String getSmallMap() {
        return smallMap;
    }

    public void setSmallMap(String smallMap) {
        this.smallMap = smallMap;
    }
}
