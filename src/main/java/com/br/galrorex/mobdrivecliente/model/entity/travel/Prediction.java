/*
 * Read-only place suggestion filled by Gson: a placeId plus a nested StructuredFormatting holding
 * mainText and secondaryText.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place suggestion: its placeId and main/secondary texts.
 */
public class Prediction {

    @SerializedName("placeId")
    @Expose
    private String placeId;

    /**
     * Null when the key is absent, so reading mainText needs a null check on
     * getStructuredFormatting first.
     */
    @SerializedName("structuredFormatting")
    @Expose
    private StructuredFormatting structuredFormatting;

    public String getPlaceId() {
        return placeId;
    }

    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

    /**
     * Static nested class, so Gson can build it without an outer Prediction.
     */
    public static class StructuredFormatting {

        @SerializedName("mainText")
        @Expose
        private String mainText;

        @SerializedName("secondaryText")
        @Expose
        private String secondaryText;

        public String getMainText() {
            return mainText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }
    }
}
