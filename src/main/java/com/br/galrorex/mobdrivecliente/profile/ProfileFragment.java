/*
 * Fragment that inflates the profile layout, binds its views with ButterKnife and fills them from
 * the application's static current user. The email, phone and password rows open their edit
 * screens. onDestroyView releases the bindings, so the view fields are only usable between
 * onCreateView and onDestroyView.
 */
package com.br.galrorex.mobdrivecliente.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditEmailActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPasswordActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPhoneActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The current user's profile as a fragment, filled like ProfileActivity.
 */
public class ProfileFragment extends Fragment {

    @BindView(R.id.profilefragment_image_layout) ViewGroup layoutProfileImage;
    @BindView(R.id.profilefragment_image) CircleImageView profileImage;
    @BindView(R.id.profilefragment_textview_name) TextView textviewName;
    @BindView(R.id.profilefragment_star_rating) StarRatingBar ratingBar;
    @BindView(R.id.profile_email_layout) ViewGroup layoutEmail;
    @BindView(R.id.profile_email) TextView textEmail;
    @BindView(R.id.profile_phone_layout) ViewGroup layoutPhone;
    @BindView(R.id.profile_phone) TextView textPhone;
    @BindView(R.id.profile_password_layout) ViewGroup layoutPassword;
    @BindView(R.id.profile_password) TextView textPassword;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come after inflation and before any bound field is used; it returns the
        // Unbinder that onDestroyView needs.
        unbinder = ButterKnife.bind(this, view);
        User user = TipoUberClienteApplication.currentUser;
        // With no current user the texts stay as the layout defines them, but the edit rows below
        // still get their listeners.
        if (user != null) {
            textviewName.setText(user.getName());
            textEmail.setText(user.getEmail());
            textPhone.setText(user.getPhone());
            ratingBar.setRating(user.getRate());
            // Falls back to blankprofilepic, so a user without an image still shows a picture.
            MobUtils.loadImage(profileImage, user.getProfileImage(), R.drawable.blankprofilepic);
        }
        // The fields are read only when the view is created, so an edit made in these screens
        // appears here only after the view is built again.
        layoutEmail.setOnClickListener(v -> startActivity(new Intent(getActivity(), EditEmailActivity.class)));
        layoutPhone.setOnClickListener(v -> startActivity(new Intent(getActivity(), EditPhoneActivity.class)));
        layoutPassword.setOnClickListener(v -> startActivity(new Intent(getActivity(), EditPasswordActivity.class)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; a listener or callback that touches them after this point
        // would hit null.
        unbinder.unbind();
    }
}
