/*
 * ButterKnife binding for CouponActivity: it fills the activity's annotated view fields from a
 * view tree and clears them again on unbind. The constructor and unbind touch the same seven
 * fields, so a field added to one must be added to the other.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field type. The quoted field name
    // is used in the error raised when the view is missing or of the wrong type.
    target.discountsRecycler = Utils.findRequiredViewAsType(source, R.id.discounts_list, "field 'discountsRecycler'", RecyclerView.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.discount_button, "field 'buttonShare'", Button.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.discount_code, "field 'codeText'", TextView.class);
    target.totalConfirmText = Utils.findRequiredViewAsType(source, R.id.discount_total, "field 'totalConfirmText'", TextView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountsRecycler = null;
    target.buttonShare = null;
    target.codeText = null;
    target.totalConfirmText = null;
    target.buttonBack = null;
    target.emptyView = null;
    target.ivProgress = null;
  }
}
