/*
 * Holds the list read from the reply's top-level "predictions" key. Unlike the other replies it is
 * not wrapped in "result", and it is null if the key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The place suggestions of autocompletePlaces.
 */
public class PredictionsResult {

    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
