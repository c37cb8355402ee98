/*
 * ButterKnife binding for CouponFragment. It sets the four view fields from the inflated fragment
 * view and clears them again in unbind.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * The only constructor takes an explicit root view, matching ButterKnife.bind(this, view) in
   * onCreateView.
   */
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.discountsRecycler = Utils.findRequiredViewAsType(source, R.id.discounts_list, "field 'discountsRecycler'", RecyclerView.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.discount_button, "field 'buttonShare'", Button.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.discount_code, "field 'codeText'", TextView.class);
    target.totalConfirmText = Utils.findRequiredViewAsType(source, R.id.discount_total, "field 'totalConfirmText'", TextView.class);
  }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discountsRecycler = null;
        target.buttonShare = null;
        target.codeText = null;
        target.totalConfirmText = null;
    }
}
