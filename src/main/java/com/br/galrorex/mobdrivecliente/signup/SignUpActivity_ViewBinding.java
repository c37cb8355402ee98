/*
 * Binds seventeen view fields of a SignUpActivity to the views with matching ids in its layout,
 * and clears them again. The one-argument constructor uses the activity window's decor view as the
 * lookup root and passes it to the two-argument constructor. That constructor resolves every field
 * under the root and fails at once if any view is absent or has the wrong class. unbind is meant
 * to run once after construction: it drops the activity reference and nulls every bound field, and
 * a second call throws.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;
import com.vicmikhailau.maskededittext.MaskedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view only holds the layout's views once the activity's content view has been set,
    // so constructing earlier makes every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is not found under source or the view is not of
    // the given class, and the quoted field description is used in that error message.
    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.signup_button, "field 'buttonSignup'", Button.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.signup_name_edittext, "field 'editName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.signup_email_edittext, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.signup_password_edittext, "field 'editPassword'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.signup_phone_edittext, "field 'editPhone'", MaskedEditText.class);
    target.editCpf = Utils.findRequiredViewAsType(source, R.id.signup_cpf_edittext, "field 'editCpf'", MaskedEditText.class);
    target.spinnerSignup = Utils.findRequiredViewAsType(source, R.id.signup_spinner, "field 'spinnerSignup'", Spinner.class);
    // This id is cast to ViewGroup, so the layout element behind it must be a container of some
    // kind, not a plain text view.
    target.loginTextview = Utils.findRequiredViewAsType(source, R.id.signup_login_textview, "field 'loginTextview'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.signup_back, "field 'back'", ImageButton.class);
    target.signupPhotoLayout = Utils.findRequiredViewAsType(source, R.id.signup_photo_layout, "field 'signupPhotoLayout'", ViewGroup.class);
    target.signupPhoto = Utils.findRequiredViewAsType(source, R.id.signup_photo, "field 'signupPhoto'", CircleImageView.class);
    target.signupIndicationEdittext = Utils.findRequiredViewAsType(source, R.id.signup_indication_edittext, "field 'signupIndicationEdittext'", TextInputEditText.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", FrameLayout.class);
    target.spinnerTextView = Utils.findRequiredViewAsType(source, R.id.spinner_textview, "field 'spinnerTextView'", TextView.class);
    target.enrollmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_enrollment, "field 'enrollmentLayout'", FrameLayout.class);
    // Bound as TextView, so any EditText subclass in the layout also satisfies this lookup.
    target.enrollment = Utils.findRequiredViewAsType(source, R.id.signup_enrollment_edittext, "field 'enrollment'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Guards against a second unbind; after the first call target is null, so this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step fails, the binding
    // already counts as unbound.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not held after
    // unbinding.
    target.buttonSignup = null;
    target.editName = null;
    target.editEmail = null;
    target.editPassword = null;
    target.editPhone = null;
    target.editCpf = null;
    target.spinnerSignup = null;
    target.loginTextview = null;
    target.back = null;
    target.signupPhotoLayout = null;
    target.signupPhoto = null;
    target.signupIndicationEdittext = null;
    target.spinnerLayout = null;
    target.spinnerTextView = null;
    target.enrollmentLayout = null;
    target.enrollment = null;
    target.ivProgress = null;
  }
}
