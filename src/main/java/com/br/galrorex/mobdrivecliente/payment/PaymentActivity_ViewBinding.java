/*
 * Binds PaymentActivity's view fields by id and later clears them, following ButterKnife's
 * Unbinder contract.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // With no source view given, lookups search the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of another type, and names the
        // field in the message.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.payment_empty_view, "field 'emptyView'", LinearLayout.class);
        target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.payment_recycler, "field 'paymentRecycler'", RecyclerView.class);
        target.addPayButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'addPayButton'", Button.class);
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.emptyView = null;
        target.paymentRecycler = null;
        target.addPayButton = null;
        target.buttonBack = null;
        target.ivProgress = null;
    }
}
