/*
 * Connects ForgotPasswordActivity's three view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches under the window's decor view. The two-argument one
 * looks up each id under the given view and requires it to exist with the stated type. unbind
 * nulls the fields and the stored target.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.close = Utils.findRequiredViewAsType(source, R.id.forgot_password_close, "field 'close'", ImageView.class);
    target.emailEdittext = Utils.findRequiredViewAsType(source, R.id.forgot_password_email_edittext, "field 'emailEdittext'", TextInputEditText.class);
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_button, "field 'forgotPasswordButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind finds the target already cleared by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.emailEdittext = null;
    target.forgotPasswordButton = null;
  }
}
