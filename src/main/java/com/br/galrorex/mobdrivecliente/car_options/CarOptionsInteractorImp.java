package com.br.galrorex.mobdrivecliente.car_options;

/**
 * <br>CarOptionsInteractorImp</br>
 * <ul class="bullet">
 *
 * <li> Receives the actions from the presenter and reports the result through the given listener
 *
 *
 *
 */
public class CarOptionsInteractorImp implements CarOptionsInteractor {


    /**
     * The presenter that created this interactor.
     */
    private CarOptionsPresenter presenter;


    /**
     * Built by CarOptionsPresenterImp, which passes itself in.
     */
    public CarOptionsInteractorImp(CarOptionsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void example(onFinishedListener mOnFinishedListener) {

    }
}
