/*
 * Connects PhoneConfirmActivity's eleven view fields to the views of its layout and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so the
 * layout must already be in place. Each lookup requires the id to exist with the named type, and
 * unbind works once per binding.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class PhoneConfirmActivity_ViewBinding implements Unbinder {
  private PhoneConfirmActivity target;

  public PhoneConfirmActivity_ViewBinding(PhoneConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneConfirmActivity_ViewBinding(PhoneConfirmActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_imageview_back, "field 'back'", ImageView.class);
    // The four code fields are bound as MaskedEditText, matching the type declared in the
    // activity.
    target.confirmation1Edittext = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_1_edittext, "field 'confirmation1Edittext'", MaskedEditText.class);
    target.confirmation2Edittext = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_2_edittext, "field 'confirmation2Edittext'", MaskedEditText.class);
    target.confirmation3Edittext = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_3_edittext, "field 'confirmation3Edittext'", MaskedEditText.class);
    target.confirmation4Edittext = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_4_edittext, "field 'confirmation4Edittext'", MaskedEditText.class);
    target.refreshTextview = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_refresh_textview, "field 'refreshTextview'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.phone_confirm_button, "field 'confirmButton'", Button.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_textphone, "field 'textPhone'", TextView.class);
    target.phoneConfirmationPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_phone_number, "field 'phoneConfirmationPhoneNumber'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.phone_confirmation_refresh_timer, "field 'timerText'", TextView.class);
    // ivProgress is the view later handed to the shared progress helper in onCreate, so it must be
    // bound before that runs.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneConfirmActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.confirmation1Edittext = null;
    target.confirmation2Edittext = null;
    target.confirmation3Edittext = null;
    target.confirmation4Edittext = null;
    target.refreshTextview = null;
    target.confirmButton = null;
    target.textPhone = null;
    target.phoneConfirmationPhoneNumber = null;
    target.timerText = null;
    target.ivProgress = null;
  }
}
