package com.br.galrorex.mobdrivecliente.car_options;

/**
 * <br>CarOptionsView</br>
 * <ul class="bullet">
 *
 * <li> Methods implemented by the screen and called back by the presenter
 *
 *
 *
 */
public interface CarOptionsView {

    /**
     * Called by the presenter once the interactor reports its result.
     */
    void success();
    void error();
}
