/*
 * Binds EditPhoneActivity's five @BindView fields by id from a root view and nulls them on unbind,
 * so those fields are valid only between the two.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type; the quoted string names
    // the field in that message.
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_old, "field 'oldPhone'", TextView.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_new, "field 'newPhone'", MaskedEditText.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.edit_phone_confirm, "field 'buttonConfirm'", Button.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // Unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;
    target.back = null;
    target.oldPhone = null;
    target.newPhone = null;
    target.buttonConfirm = null;
    target.ivProgress = null;
  }
}
