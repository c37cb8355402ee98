/*
 * Attaches each bound view field of ProfileActivity to its view in a layout, and clears all of
 * them on unbind. Each lookup finds the id under the source view and casts it to the field's type,
 * and fails with the quoted field name if the view is missing or of another type. The target
 * reference doubles as the bound state: unbind nulls it along with every field, so a second unbind
 * throws.
 */
package com.br.galrorex.mobdrivecliente.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null while the views are bound and null after unbind.
     */
    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // The window's decor view is used as the source, so every id in the content set on the
        // activity can be found; content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the view is absent or of
        // the wrong class.
        target.layoutProfileImage = Utils.findRequiredViewAsType(source, R.id.profilefragment_image_layout, "field 'layoutProfileImage'", ViewGroup.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profilefragment_image, "field 'profileImage'", CircleImageView.class);
        target.textviewName = Utils.findRequiredViewAsType(source, R.id.profilefragment_textview_name, "field 'textviewName'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.profilefragment_star_rating, "field 'ratingBar'", StarRatingBar.class);
        target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.profile_email_layout, "field 'layoutEmail'", ViewGroup.class);
        // This is cast to AppCompatTextView to match the field's declared type; a plain TextView
        // under this id would fail the cast check.
        target.textEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'textEmail'", AppCompatTextView.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.profile_phone_layout, "field 'layoutPhone'", ViewGroup.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'textPhone'", TextView.class);
        target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.profile_password_layout, "field 'layoutPassword'", ViewGroup.class);
        target.textPassword = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'textPassword'", TextView.class);
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
        target.profileToplayout = Utils.findRequiredViewAsType(source, R.id.profile_toplayout, "field 'profileToplayout'", RelativeLayout.class);
        target.profileCpf = Utils.findRequiredViewAsType(source, R.id.profile_cpf, "field 'profileCpf'", TextView.class);
        target.profileCpfLayout = Utils.findRequiredViewAsType(source, R.id.profile_cpf_layout, "field 'profileCpfLayout'", MaterialRippleLayout.class);
        target.emailIc = Utils.findRequiredViewAsType(source, R.id.email_ic, "field 'emailIc'", ImageView.class);
        target.phoneIc = Utils.findRequiredViewAsType(source, R.id.phone_ic, "field 'phoneIc'", ImageView.class);
        target.passwordIc = Utils.findRequiredViewAsType(source, R.id.password_ic, "field 'passwordIc'", ImageView.class);
        target.profileCashback = Utils.findRequiredViewAsType(source, R.id.profile_cashback, "field 'profileCashback'", TextView.class);
        target.profileCashbackLayout = Utils.findRequiredViewAsType(source, R.id.profile_cashback_layout, "field 'profileCashbackLayout'", MaterialRippleLayout.class);
        target.profileEnrollment = Utils.findRequiredViewAsType(source, R.id.profile_enrollment, "field 'profileEnrollment'", TextView.class);
        target.profileEnrollmentLayout = Utils.findRequiredViewAsType(source, R.id.profile_enrollment_layout, "field 'profileEnrollmentLayout'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the fields can still be cleared after the member
        // is nulled.
        ProfileActivity target = this.target;
        // A repeated unbind fails loudly here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field stops the activity from holding views once the bindings are
        // released.
        target.layoutProfileImage = null;
        target.profileImage = null;
        target.textviewName = null;
        target.ratingBar = null;
        target.layoutEmail = null;
        target.textEmail = null;
        target.layoutPhone = null;
        target.textPhone = null;
        target.layoutPassword = null;
        target.textPassword = null;
        target.buttonBack = null;
        target.profileToplayout = null;
        target.profileCpf = null;
        target.profileCpfLayout = null;
        target.emailIc = null;
        target.phoneIc = null;
        target.passwordIc = null;
        target.profileCashback = null;
        target.profileCashbackLayout = null;
        target.profileEnrollment = null;
        target.profileEnrollmentLayout = null;
    }
}
