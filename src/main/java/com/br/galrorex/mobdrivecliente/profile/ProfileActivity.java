/*
 * Shows the app's current user on a profile screen (name, email, masked phone and CPF, cashback,
 * enrollment, rating and photo) and lets the user change the photo. setUpProfile runs first and
 * picks which optional rows are visible from the app_type string resource; onCreate then fills the
 * views from TipoUberClienteApplication.currentUser and sets the click handlers. Tapping the photo
 * either asks for camera permission or opens the picker. onActivityResult sends the picked image
 * to the cropper, detouring through onRequestPermissionsResult when storage access is needed. The
 * cropped image is shown, shrunk to a 150x150 JPEG, saved as a Parse file, and its URL is posted
 * to the API, which updates the in-memory user only on an HTTP 200.
 */
package com.br.galrorex.mobdrivecliente.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdatePhotoBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditEmailActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPasswordActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPhoneActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("SpellCheckingInspection")
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.profilefragment_image_layout) ViewGroup layoutProfileImage;
    @BindView(R.id.profilefragment_image) CircleImageView profileImage;
    @BindView(R.id.profilefragment_textview_name) TextView textviewName;
    @BindView(R.id.profilefragment_star_rating) StarRatingBar ratingBar;
    @BindView(R.id.profile_email_layout) ViewGroup layoutEmail;
    @BindView(R.id.profile_email) AppCompatTextView textEmail;
    @BindView(R.id.profile_phone_layout) ViewGroup layoutPhone;
    @BindView(R.id.profile_phone) TextView textPhone;
    @BindView(R.id.profile_password_layout) ViewGroup layoutPassword;
    @BindView(R.id.profile_password) TextView textPassword;
    @BindView(R.id.button_back) ImageView buttonBack;
    @BindView(R.id.profile_toplayout) RelativeLayout profileToplayout;
    @BindView(R.id.profile_cpf) TextView profileCpf;
    @BindView(R.id.profile_cpf_layout) MaterialRippleLayout profileCpfLayout;
    @BindView(R.id.email_ic) ImageView emailIc;
    @BindView(R.id.phone_ic) ImageView phoneIc;
    @BindView(R.id.password_ic) ImageView passwordIc;
    @BindView(R.id.profile_cashback) TextView profileCashback;
    @BindView(R.id.profile_cashback_layout) MaterialRippleLayout profileCashbackLayout;
    @BindView(R.id.profile_enrollment) TextView profileEnrollment;
    @BindView(R.id.profile_enrollment_layout) MaterialRippleLayout profileEnrollmentLayout;


    MaskedEditText maskedEditText;
    /**
     * Formats with at most two decimals and no trailing zeros, using the default locale's
     * separator: 3.456 gives "3.46" and 7.0 gives "7".
     */
    private static DecimalFormat df2 = new DecimalFormat("#.##");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setUpProfile and the text setup below, because both use the
        // bound fields.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar);
        setSupportActionBar(toolbar);
        setUpProfile();
        int maxLength = 40;
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        // TextView.setText also runs these filters, so the emails set later here and in onStart
        // are cut to 40 characters.
        textEmail.setFilters(fArray);
        MobUtils.changeStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));

        buttonBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // A single masked editor formats both phone and CPF. The mask is set before each setText,
        // so the digits fill the slots of whichever mask is active, e.g. 11987654321 becomes "(11)
        // 98765-4321" and 12345678901 becomes "123.456.789-01".
        // The library's only constructor takes non-null attributes; a layout parser at its start holds none.
        maskedEditText = new MaskedEditText(ProfileActivity.this, getResources().getLayout(R.layout.activity_profile));
        // Any exception, such as a null currentUser, skips the rest of the fill-in steps, but the
        // click handlers below are still set.
        try{
            User user = TipoUberClienteApplication.currentUser;
            maskedEditText.setMask("(##) #####-####");
            this.textviewName.setText(user.getName());
            this.textEmail.setText(user.getEmail());
            maskedEditText.setText(TipoUberClienteApplication.currentUser.getPhone());
            // This copies the masked phone out before the mask is switched to the CPF pattern
            // below, so the phone text keeps its own format.
            this.textPhone.setText(maskedEditText.getText());

            // A null enrollment leaves the row with whatever text the layout gave it.
            if (user.getEnrollment() != null) {
                profileEnrollment.setText(user.getEnrollment());
            }
            // A zero total shows a message in smaller text instead of an amount; for example, 12.5
            // shows as "R$ 12.5" with the locale's separator.
            if (user.getTravelBonusTotal() != 0) {
                String cashback = df2.format(user.getTravelBonusTotal());
                profileCashback.setText("R$ " +cashback);
            } else {
                profileCashback.setTextSize(10);
                profileCashback.setText("Você ainda não tem cashback disponível");
            }
            // blankprofilepic is passed as the default drawable for the user's image.
            MobUtils.loadImage(profileImage, user.getProfileImage(), R.drawable.blankprofilepic);
            if (TipoUberClienteApplication.currentUser.getCpf() != null) {
                maskedEditText.setMask("###.###.###-##");
                maskedEditText.setText(TipoUberClienteApplication.currentUser.getCpf());
                profileCpf.setText(maskedEditText.getText());
            }

            // The rating bar shows the user's rate as returned by getRate.
            this.ratingBar.setRating(user.getRate());
        }catch (Exception e){
            e.printStackTrace();
        }


        // Only the email is re-read in onStart, so it is the only value here that refreshes when
        // the user returns from these screens.
        this.layoutEmail.setOnClickListener(view ->
                startActivity(new Intent(ProfileActivity.this, EditEmailActivity.class)));

        this.layoutPhone.setOnClickListener(view ->
                startActivity(new Intent(ProfileActivity.this, EditPhoneActivity.class)));

        this.layoutPassword.setOnClickListener(view ->
                startActivity(new Intent(ProfileActivity.this, EditPasswordActivity.class)));

        this.layoutProfileImage.setOnClickListener(view -> {
            // When explicit camera permission is needed, this tap only makes the request.
            // onRequestPermissionsResult acts only on the pick-image code, so opening the picker
            // takes another tap.
            if (CropImage.isExplicitCameraPermissionRequired(this)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE);
            } else {
                CropImage.startPickImageActivity(this);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        // The bound view ids belong to this layout, and the masked editor in onCreate reads its
        // attributes from the same resource.
        return R.layout.activity_profile;
    }

    @Override
    public void onStart() {
        // Re-reads the email on each start so that a change saved in EditEmailActivity appears on
        // return. currentUser is a static field and may be unset.
        if (TipoUberClienteApplication.currentUser!= null){
            this.textEmail.setText(TipoUberClienteApplication.currentUser.getEmail());
        }
        super.onStart();
    }

    // Private Properties
    private Uri mCropImageUri;

    /**
     * This holds the latest cropped full-size bitmap. It is shown in the view, and the 150x150
     * thumbnail is scaled from it.
     */
    private Bitmap newImageUser = null;

    /**
     * Handles the picked image and the cropped result, uploading the new profile photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // The URI is kept so that onRequestPermissionsResult can start the crop once
                // access is granted.
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
            } else { startCropImageActivity(imageUri); }
        }
        // This check is a separate if, not an else, so both result codes are tested on every call.
        // A cancelled crop does nothing.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK) {
                try {
                    // The full-size image is shown at once, before any upload, so the view changes
                    // even if the save or the API call later fails.
                    newImageUser = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    profileImage.setImageBitmap(newImageUser);

                    final String token = ParseUser.getCurrentUser().getSessionToken();
                    final String applicationId = TipoUberClienteApplication.getAppId();

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is scaled to exactly 150x150 whatever its shape, then compressed
                    // as JPEG at quality 80.
                    Bitmap thumbNail = Bitmap.createScaledBitmap(newImageUser, 150, 150, true);
                    thumbNail.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                    byte[] image = stream.toByteArray();
                    final ParseFile file = new ParseFile("file.png", image);

                    // The file is saved in the background. A non-null error ends the callback with
                    // no API call and no change to the user.
                    file.saveInBackground((SaveCallback) e -> {
                        if(e!= null) return;
                        // This local String hides the profileImage view field inside the callback.
                        // It holds the URL the Parse server gave the saved file.
                        final String profileImage = file.getUrl();
                        // The request carries the application id, the Parse session token and the
                        // new image URL.
                        final UpdatePhotoBody updatePhotoBody = new UpdatePhotoBody(applicationId, token, profileImage);
                        Call<DefaultResult> call = TipoUberClienteApplication.getApiService().updatePhotoUser(updatePhotoBody);

                        call.enqueue(new Callback<DefaultResult>() {
                            @Override
                            public void onResponse(Call<DefaultResult> call, Response<DefaultResult> response) {
                                // Only a raw status of exactly 200 updates the cached user; the
                                // DefaultResult body is not examined.
                                if (response.raw().code() == 200) {
                                    if (TipoUberClienteApplication.currentUser!= null) {
                                        TipoUberClienteApplication.currentUser.setProfileImage(profileImage);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<DefaultResult> call, Throwable t) {
                                // Network failures are dropped, so the view keeps the new bitmap
                                // while the cached user keeps its old image URL.
                                return;
                            }
                        });
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The call to super lets the base class and any fragments still receive results this
        // method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The image kept in onActivityResult is cropped once storage access is granted.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE && mCropImageUri != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        }
    }

    /**
     * Start crop image activity for the given image.
     */
    public void startCropImageActivity(Uri imageUri) {
        // Crops with a fixed aspect ratio, guidelines and multi-touch. The shape is a rectangle on
        // API 28 and above and an oval below.
        CropImage.activity(imageUri)
                .setCropShape( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        CropImageView.CropShape.RECTANGLE :
                        CropImageView.CropShape.OVAL)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    public void setUpProfile(){
        // The switch is on the build's app_type resource. Each case sets only the rows it names,
        // so the other rows keep the visibility set in the layout.
        String appType =  TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type);

        switch (appType) {
            case "bigu":
                emailIc.setVisibility(View.GONE);
                passwordIc.setVisibility(View.GONE);
                phoneIc.setVisibility(View.GONE);
                profileCpfLayout.setVisibility(View.VISIBLE);
                break;
            case "mob":
            // "mob" falls through to "princess", so both only reveal the CPF row.
            case "princess":
                profileCpfLayout.setVisibility(View.VISIBLE);
                break;
            case "blue":
                profileCpfLayout.setVisibility(View.VISIBLE);
                break;
            case "one_corporativa":
                profileEnrollmentLayout.setVisibility(View.VISIBLE);
                break;
            case "XXX":
                profileCashbackLayout.setVisibility(View.VISIBLE);
                profileEnrollmentLayout.setVisibility(View.VISIBLE);
                break;
            case "uai":
                profileCashbackLayout.setVisibility(View.VISIBLE);
                break;
            // Only an unlisted type hides the cashback and enrollment rows explicitly, and it
            // shows the CPF row.
            default:
                profileCashbackLayout.setVisibility(View.GONE);
                profileCpfLayout.setVisibility(View.VISIBLE);
                profileEnrollmentLayout.setVisibility(View.GONE);
        }

    }
}
