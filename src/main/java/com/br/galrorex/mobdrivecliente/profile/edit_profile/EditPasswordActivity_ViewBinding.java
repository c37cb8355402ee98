/*
 * Binds EditPasswordActivity's seven @BindView fields by id and nulls them on unbind. These
 * include the two TextInputLayout wrappers that show error text and the EditText fields inside
 * them.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditPasswordActivity_ViewBinding(EditPasswordActivity target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws an exception, and its message names the field given
    // here.
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'buttonConfirm'", Button.class);
    // The wrapper and its inner field have separate ids: the activity writes errors to the wrapper
    // and reads text from the EditText.
    target.currentPasswordInput = Utils.findRequiredViewAsType(source, R.id.currentpassword_input, "field 'currentPasswordInput'", TextInputLayout.class);
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.currentpassword_edittext, "field 'currentPassword'", EditText.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.newpassword_input, "field 'newPasswordInput'", TextInputLayout.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newpassword_edittext, "field 'newPassword'", EditText.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    // Unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;
    target.back = null;
    target.buttonConfirm = null;
    target.currentPasswordInput = null;
    target.currentPassword = null;
    target.newPasswordInput = null;
    target.newPassword = null;
    target.ivProgress = null;
  }
}
