/*
 * Connects ChangePhoneActivity's three view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and unbind may be called
 * only once.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.phone_change_imageview_back, "field 'back'", ImageView.class);
    target.phoneEdittext = Utils.findRequiredViewAsType(source, R.id.change_phone_edittext, "field 'phoneEdittext'", MaskedEditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.change_phone_button, "field 'confirmButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.back = null;
    target.phoneEdittext = null;
    target.confirmButton = null;
  }
}
