/*
 * Connects ContactUsActivity's view fields to the views found under a source view and clears them
 * again on unbind. Each lookup requires a view of the given id and class and fails, naming the
 * field, if none is found or it has another type.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.contact_us_imageview_back, "field 'back'", ImageView.class);
        target.contactusSpinner = Utils.findRequiredViewAsType(source, R.id.contactus_spinner, "field 'contactusSpinner'", Spinner.class);
        target.commentEdittext = Utils.findRequiredViewAsType(source, R.id.contactus_edittext_comment, "field 'commentEdittext'", TextInputEditText.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.contactus_confirm_button, "field 'confirmButton'", Button.class);
        target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_phone, "field 'textViewPhone'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'email'", TextView.class);
        // The image assigned here is the one onCreate hands to MobUtils for progress drawing.
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind throws instead of clearing twice; the target reference is dropped before
        // the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.contactusSpinner = null;
        target.commentEdittext = null;
        target.confirmButton = null;
        target.textViewPhone = null;
        target.email = null;
        target.ivProgress = null;
    }
}
