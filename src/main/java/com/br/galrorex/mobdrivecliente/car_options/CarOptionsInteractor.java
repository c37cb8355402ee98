package com.br.galrorex.mobdrivecliente.car_options;

/**
 * <br>CarOptionsInteractor</br>
 * <ul class="bullet">
 *
 * <li> Defines the actions the presenter can request; results are reported back
 * through onFinishedListener
 *
 *
 */
public interface CarOptionsInteractor {

    /**
     * The result comes back through mOnFinishedListener as success() or error().
     */
    void example(onFinishedListener mOnFinishedListener);

    /**
     * Implemented by CarOptionsPresenterImp.
     */
    interface onFinishedListener {
        void success();
        void error();
    }

}
