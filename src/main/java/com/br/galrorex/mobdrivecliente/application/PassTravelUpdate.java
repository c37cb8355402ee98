package com.br.galrorex.mobdrivecliente.application;

import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;

/**
 * Sticky EventBus event carrying the latest travel.
 */
public class PassTravelUpdate {
    private Travel travel;

    public PassTravelUpdate(Travel travel) {
        this.travel = travel;
    }

    public Travel getTravel() {
        return travel;
    }
}
