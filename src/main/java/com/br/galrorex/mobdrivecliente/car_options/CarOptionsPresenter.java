package com.br.galrorex.mobdrivecliente.car_options;

/**
 * <br>CarOptionsPresenter</br>
 * <ul class="bullet">
 *
 * <li> Defines the methods the view can call on the presenter
 *
 *
 */
public interface CarOptionsPresenter  {

    /**
     * Called by the view; CarOptionsPresenterImp forwards it to the interactor.
     */
    void example();

}
