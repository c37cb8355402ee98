package com.br.galrorex.mobdrivecliente.car_options;

/**
 * <br>CarOptionsPresenterImp</br>
 * <ul class="bullet">
 *
 * <li> This is the implementation of  CarOptionsPresenter - it calls the interactor when an action
 * was made in the view, and tells the view when the interactor has finished.
 *
 *
 *
 */
public class CarOptionsPresenterImp implements CarOptionsPresenter, CarOptionsInteractor.onFinishedListener {

    private CarOptionsView view;
    private CarOptionsInteractor interactor;

    /**
     * Creates its own interactor, passing this presenter to it.
     */
    public CarOptionsPresenterImp(CarOptionsView view){
        this.view = view;
        this.interactor = new CarOptionsInteractorImp(this);
    }


    @Override
    public void example() {
        // Passes itself as the listener, so success() and error() below receive the result and
        // relay it to the view.
        interactor.example(this);
    }

    @Override
    public void success() {
        view.success();
    }

    @Override
    public void error() {
        view.error();
    }
}
