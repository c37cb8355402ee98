/*
 * Actions a coupon screen asks for, answered through CouponView.
 */
package com.br.galrorex.mobdrivecliente.coupon;

public interface CouponPresenter {
    void listUserDiscounts();
    void getText();
    void updateCode(String code);
}
