/*
 * The three server requests of the coupon screen, each reporting asynchronously to the given
 * listener.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface CouponInteractor {
    void listUserDiscounts(NetworkResponseListener listener);
    void getText(NetworkResponseListener listener);
    void updateCode(String code, NetworkResponseListener listener);
}
