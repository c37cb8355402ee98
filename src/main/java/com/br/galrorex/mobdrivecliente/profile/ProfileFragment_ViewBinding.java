/*
 * Binds ten view fields of ProfileFragment to views under a given source view, and clears them on
 * unbind. Each id lookup fails with the quoted field name when the view is missing or of another
 * type. Nulling target marks the bindings as cleared, so a second unbind throws.
 */
package com.br.galrorex.mobdrivecliente.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Only an explicit source view is accepted; there is no overload that searches a window.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.layoutProfileImage = Utils.findRequiredViewAsType(source, R.id.profilefragment_image_layout, "field 'layoutProfileImage'", ViewGroup.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profilefragment_image, "field 'profileImage'", CircleImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.profilefragment_textview_name, "field 'textviewName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.profilefragment_star_rating, "field 'ratingBar'", StarRatingBar.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.profile_email_layout, "field 'layoutEmail'", ViewGroup.class);
    // Here the email view only needs to be a TextView, unlike the AppCompatTextView the activity
    // binding requires.
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'textEmail'", TextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.profile_phone_layout, "field 'layoutPhone'", ViewGroup.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'textPhone'", TextView.class);
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.profile_password_layout, "field 'layoutPassword'", ViewGroup.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'textPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the ten fields bound in the constructor, so the fragment no longer holds the
    // views.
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
  }
}
