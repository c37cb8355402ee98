/*
 * Connects LoginActivity's view fields to the views with matching ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the layout must already be set. unbind may run only once.
 */
package com.br.galrorex.mobdrivecliente.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type, so the layout and the fields must agree.
    target.emailEdittext = Utils.findRequiredViewAsType(source, R.id.login_email_edittext, "field 'emailEdittext'", TextInputEditText.class);
    target.passwordEdittext = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'passwordEdittext'", TextInputEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.forgotPasswordTextview = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_textview, "field 'forgotPasswordTextview'", TextView.class);
    target.whatsappMessage = Utils.findRequiredViewAsType(source, R.id.whatsapp_message, "field 'whatsappMessage'", TextView.class);
    target.signupTextview = Utils.findRequiredViewAsType(source, R.id.login_signup_textview, "field 'signupTextview'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'back'", ImageButton.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; this list must match the
    // assignments in the constructor.
    target.emailEdittext = null;
    target.passwordEdittext = null;
    target.loginButton = null;
    target.forgotPasswordTextview = null;
    target.whatsappMessage = null;
    target.signupTextview = null;
    target.back = null;
    target.ivProgress = null;
  }
}
