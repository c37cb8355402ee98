/*
 * ButterKnife binding for PaymentFragment: the constructor looks up its three views in the
 * inflated layout and writes them into its fields, and unbind clears them again.
 * findRequiredViewAsType throws if an id is absent or its view has another type.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.payment_empty_view, "field 'emptyView'", LinearLayout.class);
    target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.payment_recycler, "field 'paymentRecycler'", RecyclerView.class);
    target.addPayButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'addPayButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.paymentRecycler = null;
    target.addPayButton = null;
  }
}
