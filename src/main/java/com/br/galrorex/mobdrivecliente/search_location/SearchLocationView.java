/*
 * Screen callbacks the presenter drives: progress visibility, prediction and route results, and
 * error messages.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Prediction;

import java.util.List;

public interface SearchLocationView {

    /**
     * Called on every reply, including prediction replies that never showed progress.
     */
    void hideProgress();
    void showProgress();
    void successAutoComplete(List<Prediction> predictions);
    void successGetRoute(NewRouteResult newRouteResult);
    void showFavoritesRecycle();
    void showError(String message);
}
