/*
 * Binding class that fills CardsInflaterActivity's five view fields by id and clears them again.
 * The constructors look each view up once; unbind sets every field to null and can run only once
 * per binding.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class CardsInflaterActivity_ViewBinding implements Unbinder {
	private CardsInflaterActivity target;

	public CardsInflaterActivity_ViewBinding(CardsInflaterActivity target) {
		// The decor view is used as the root, so the activity's content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public CardsInflaterActivity_ViewBinding(CardsInflaterActivity target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
		// type. The quoted field name appears in that error message.
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.payment_empty_view, "field 'emptyView'", LinearLayout.class);
		target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.payment_recycler, "field 'paymentRecycler'", RecyclerView.class);
		target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
		target.add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'add'", ImageView.class);
		target.addPayButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'addPayButton'", Button.class);
	}

	@Override
	public void unbind() {
		CardsInflaterActivity target = this.target;
		// A second unbind throws, because the target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emptyView = null;
		target.paymentRecycler = null;
		target.back = null;
		target.add = null;
		target.addPayButton = null;
	}
}
