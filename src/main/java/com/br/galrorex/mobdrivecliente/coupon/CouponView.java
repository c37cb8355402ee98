/*
 * Callbacks the presenter uses to report results, errors and progress changes to the coupon
 * activity or fragment.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import com.br.galrorex.mobdrivecliente.model.entity.coupon.ListDiscounts;

public interface CouponView {
    void error(String message);
    void successListDiscounts(ListDiscounts discounts);
    void showProgress();
    void hideProgress();
    void successGetText(String text);
    void successEditCode(String code);
}
