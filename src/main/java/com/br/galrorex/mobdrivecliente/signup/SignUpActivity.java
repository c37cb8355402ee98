/*
 * Runs the account sign-up screen. It checks the form fields and passes them to a presenter, which
 * either creates an account or, when the screen is opened with a "missingFields" extra, updates an
 * existing profile. In that update mode, known profile values are shown locked and only the
 * flagged fields are checked and sent. The app_type string resource picks which optional inputs
 * appear (gender spinner, indication code, enrollment), and isBigu marks the variants where gender
 * is optional and the indication code is read. The profile photo goes through the CropImage
 * pick-then-crop flow, with permission requests between steps, and ends up in newImageUser. The
 * presenter reports back through the SignUpView methods: error toasts, progress display, and
 * success handlers that clear the task and open the next screen.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.firebase.FirebaseServiceId;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdateUserCredentials;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.CpfValidator;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.br.galrorex.mobdrivecliente.utils.SpinnerAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements SignUpView so that the presenter created in onCreate with this activity can report
 * errors, progress and success back to it.
 */
public class SignUpActivity extends BaseActivity implements SignUpView{

    @BindView(R.id.signup_name_edittext)
    EditText editName;

    @BindView(R.id.signup_email_edittext)
    EditText editEmail;

    @BindView(R.id.signup_password_edittext)
    EditText editPassword;

    @BindView(R.id.signup_phone_edittext)
    MaskedEditText editPhone;

    @BindView(R.id.signup_cpf_edittext)
    MaskedEditText editCpf;

    @BindView(R.id.signup_spinner)
    Spinner spinnerSignup;

    @BindView(R.id.spinner_textview)
    TextView spinnerTextView;

    @BindView(R.id.signup_button)
    Button buttonSignup;

    @BindView(R.id.signup_login_textview)
    ViewGroup loginTextview;

    @BindView(R.id.signup_indication_edittext)
    TextInputEditText signupIndicationEdittext;

    @BindView(R.id.signup_photo)
    CircleImageView signupPhoto;

    @BindView(R.id.signup_photo_layout)
    ViewGroup signupPhotoLayout;

    @BindView(R.id.layout_enrollment)
    FrameLayout enrollmentLayout;

    @BindView(R.id.signup_enrollment_edittext)
    TextView enrollment;

    @BindView(R.id.spinner_layout)
    FrameLayout spinnerLayout;

    @BindView(R.id.signup_back)
    ImageButton back;

    /**
     * Spinner labels; index 0 is the "genero" prompt, and both submit paths compare the selected
     * text against that prompt to detect that no gender was chosen.
     */
    ArrayList<String> genders;
    SpinnerAdapter spinnerAdapter;
    SignupPresenter presenter;
    /**
     * Stays null until a crop result or the test bitmap is set; submit stops with foto_obrigatoria
     * while it is null and a photo is required.
     */
    private Bitmap newImageUser = null;
    boolean fromLogin = false;
    /**
     * True for the bigu, lets, uai and yes app types; it skips the gender requirement and allows
     * the indication code to be read on submit.
     */
    boolean isBigu = false;
    /**
     * Holds the picked image while READ_EXTERNAL_STORAGE is being requested, so
     * onRequestPermissionsResult can resume cropping it.
     */
    private Uri mCropImageUri;
    /**
     * Chooses between the create path and the update path in checkSignUp.
     */
    boolean missingFields = false;


    @BindView(R.id.iv_line) ImageView ivProgress;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Replaces the application-wide MobUtils with one built on this screen's ivProgress view.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        presenter = new SignupPresenterImp(this);
        // Insertion order matters: the prompt must stay at position 0, because checkSignUp treats
        // getSelectedItemPosition() > 0 as a real choice.
        genders = new ArrayList<>();
        genders.add(getString(R.string.genero));
        genders.add(getString(R.string.masculino));
        genders.add(getString(R.string.feminino));


        // The app_type resource chooses the layout variant. "one_corporativa" shows the enrollment
        // field but leaves isBigu false, so gender stays required. The default case restores the
        // spinner and hides both the indication and enrollment inputs.
        switch(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type)){
            case "bigu":
                spinnerLayout.setVisibility(View.GONE);
                signupIndicationEdittext.setVisibility(View.VISIBLE);
                isBigu = true;
                break;
            case "lets":
                spinnerLayout.setVisibility(View.GONE);
                signupIndicationEdittext.setVisibility(View.VISIBLE);
                signupIndicationEdittext.setHint("Código de indicação");
                isBigu = true;
                break;
            case "uai":
                signupIndicationEdittext.setVisibility(View.VISIBLE);
                isBigu = true;
                break;
            case "yes":
                isBigu = true;
                signupIndicationEdittext.setVisibility(View.VISIBLE);
                break;
            case "one_corporativa":
                signupIndicationEdittext.setVisibility(View.GONE);
                enrollmentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                signupIndicationEdittext.setVisibility(View.GONE);
                enrollmentLayout.setVisibility(View.GONE);
                spinnerLayout.setVisibility(View.VISIBLE);
                isBigu = false;
                break;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromLogin = extras.getBoolean("fromLogin");
            // Here only the presence of the key turns on update mode; verifySignUp later replaces
            // the flag with the stored boolean value itself.
            if (extras.containsKey("missingFields")) {
                missingFields = true;
            }
        }

        spinnerAdapter = new SpinnerAdapter(this, genders);
        spinnerSignup.setAdapter(spinnerAdapter);

        buttonSignup.setText(getString(R.string.cadastrar));


        // The terms link shows a confirmation dialog before it opens the terms URL in a browser.
        loginTextview.setOnClickListener(view ->
                showBrowserDialog(TipoUberClienteApplication.getAppContext().getString(R.string.termos_de_uso)));


        buttonSignup.setOnClickListener(view ->
                checkSignUp());

        back.setOnClickListener(v-> onBackPressed());

        //Picture
        signupPhotoLayout.setOnClickListener(v -> {
            // Under tests, the camera and gallery are skipped and a generated bitmap becomes the
            // profile photo directly.
            if (!MobUtils.isRunningTest()) {
                // When camera permission has to be asked first, the picker starts from
                // onRequestPermissionsResult once the permission is granted.
                if (CropImage.isExplicitCameraPermissionRequired(this)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE);
                } else {
                    CropImage.startPickImageActivity(this);
                }
            }
            else {
                newImageUser = MobUtils.generateBitmap();
                signupPhoto.setImageBitmap(newImageUser);
            }

        });

        ClickGuard.guard(signupPhotoLayout, new View[]{back, buttonSignup, loginTextview});


        // The notice is shown first, then verifySignUp fills and locks the fields that are already
        // known.
        if (missingFields) {
            showDialog();
            verifySignUp();
        }


    }

    /**
     * Checks the new-account form in a fixed order and stops at the first failure, shown either as
     * a toast via error() or as an error on the field. If all checks pass, it sends the values to
     * presenter.signUp. Example: "Feminino" selected with all fields valid gives position 4, then
     * genero "f", then signUp.
     */
    public void check() {
        int selectedPosition = -1;

        // Turns the spinner label, in Portuguese or English, into a position code. The prompt or
        // any other label leaves -1, which matches no case below, so genderId stays "".
        switch (spinnerSignup.getSelectedItem().toString()) {
            case "Masculino":
                selectedPosition = 2;
                break;
            case "Feminino":
                selectedPosition = 4;
                break;
            case "Male":
                selectedPosition = 3;
                break;
            case "Female":
                selectedPosition = 5;
                break;
            case "Other":
                selectedPosition = 1;
                break;
            case "Outro":
                selectedPosition = 0;
                break;
        }

        String genderId = "";
        String genero;

        // For the "princess" app type, every non-female choice (codes 0 to 3) opens
        // showFemaleDialog and ends the submit. Codes 4 and 5 always map to "f".
        switch (selectedPosition) {
            case 0:
                if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                    showFemaleDialog();
                    return;
                }
                else{
                    genderId ="other";
                    break;
                }

            case 1:
                if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                    showFemaleDialog();
                    return;
                }
                else{
                    genderId = "other";
                    break;
                }

            case 2:
                if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                    showFemaleDialog();
                    return;
                }
                else{
                    genderId = "m";
                    break;
                }

            case 3:
                if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                    showFemaleDialog();
                    return;
                }
                else{
                    genderId = "m";
                    break;
                }

            case 4:
                genderId = "f";
                break;

            case 5:
                genderId = "f";
                break;
        }

        genero = genderId;

        // Only these five inputs count for the empty check; the indication code and enrollment are
        // checked separately further down.
        boolean hasEmptyFields = editName.getText().toString().isEmpty() || editEmail.getText().toString().isEmpty()
                || editPassword.getText().toString().isEmpty() || editPhone.getText().toString().isEmpty()
                || editCpf.getText().toString().isEmpty();


        if (hasEmptyFields) {
            error(getString(R.string.preencha_todos_os_campos));
            return;
        }


        // A name needs at least 3 characters; a single space counts, because the text is not
        // trimmed.
        if (editName.getText().toString().length() < 3) {
            error(getString(R.string.nome_muito_pequeno));
            return;
        }

        // Spaces are stripped for the pattern test and from the email sent below.
        if (!Patterns.EMAIL_ADDRESS.matcher(editEmail.getText().toString().replace(" ", "")).matches()) {
            editEmail.setError(getString(R.string.email_invalido));
            return;
        }

        if (editPassword.getText().toString().length() < 6) {
            editPassword.setError(getString(R.string.senha_deve_ter_seis));
            return;
        }

        // getText returns the masked text, so mask characters count toward the 14 characters,
        // unlike the CPF check below, which uses getUnMaskedText.
        if (editPhone.getText().toString().length() < 14) {
            editPhone.setError(getString(R.string.telefone_invalido));
            return;
        }

        // When isBigu is true, leaving the prompt selected is accepted and genero is sent as "".
        if (!isBigu) {
            if (spinnerSignup.getSelectedItem().toString().equals(getString(R.string.genero))) {
                error(getString(R.string.selecione_o_genero));
                return;
            }
        }

        if (newImageUser == null) {
            error(getString(R.string.foto_obrigatoria));
            return;
        }

        // Enrollment is only required for one_corporativa; every other variant sends whatever the
        // hidden field holds.
        if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("one_corporativa")) {
            if (enrollment.getText().toString().isEmpty()) {
                enrollment.setError("Campo obrigatório");
                return;
            }
        }

        // The code stays "" unless the field has text. It is only mandatory for the "lets"
        // variant.
        String indicationCode = "";
        if (isBigu) {
            if (signupIndicationEdittext.getText() == null || signupIndicationEdittext.getText().toString().equals("")) {
                if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("lets")) {
                    signupIndicationEdittext.setError("Campo obrigatório");
                    return;
                }
            } else {
                indicationCode = signupIndicationEdittext.getText().toString();
            }
        }

        CpfValidator cpfValidator = new CpfValidator();

        // The CPF check uses the 11 unmasked digits, but the masked text is what gets sent to the
        // presenter.
        if (editCpf.getUnMaskedText().length() != 11 || !cpfValidator.cpfValidator(editCpf.getUnMaskedText())) {
            editCpf.setError(getString(R.string.cpf_invalido));
            return;
        }


        // The email is sent with spaces removed, matching what the pattern check tested.
        presenter.signUp(editName.getText().toString(), editPhone.getText().toString(), editEmail.getText().toString().replace(" ", ""),
                editPassword.getText().toString(), genero, editCpf.getText().toString(), newImageUser, indicationCode, enrollment.getText().toString());

    }

    /**
     * Submit handler. Outside update mode it runs the full check(). In update mode it checks only
     * the fields whose extra is true, copies them into an UpdateUserCredentials, and calls
     * presenter.updateUserCredentials.
     */
    public void checkSignUp() {

        if (!missingFields) {

            // Check fields
            check();


        } else {

            // Starts from the session's app id and token with every profile field null, so fields
            // that are not flagged reach the presenter as null.
            UpdateUserCredentials updateUserCredentials = new UpdateUserCredentials(
                    MobUtils.getAppId(), MobUtils.getSessionToken(),
                    null, null, null, null,
                    null, null, true);

            // extras cannot be null here, because missingFields only becomes true inside the
            // extras != null branch of onCreate.
            Bundle extras = getIntent().getExtras();

            int selectedPosition = -1;
            String genero = null;

            // All five inputs are still checked for emptiness; this passes only because
            // verifySignUp filled the locked ones, and the password shows "******".
            boolean hasEmptyFields = editName.getText().toString().isEmpty() || editEmail.getText().toString().isEmpty()
                    || editPassword.getText().toString().isEmpty() || editPhone.getText().toString().isEmpty()
                    || editCpf.getText().toString().isEmpty();


            if (hasEmptyFields) {
                error(getString(R.string.preencha_todos_os_campos));
                return;
            }

            // Each block runs only when that field's extra is true, meaning the field was reported
            // missing and left editable.
            if (extras.getBoolean("name")) {
                if (editName.getText().toString().length() < 3) {
                    error(getString(R.string.nome_muito_pequeno));
                    return;
                }
                updateUserCredentials.setName(editName.getText().toString());
            }

            // The email is checked here but not stored on the credentials; it goes to the
            // presenter directly in the final call.
            if (extras.getBoolean("email")) {
                if (!Patterns.EMAIL_ADDRESS.matcher(editEmail.getText().toString().replace(" ", "")).matches()) {
                    editEmail.setError(getString(R.string.email_invalido));
                    return;
                }
            }


            if (extras.getBoolean("phone")) {
                if (editPhone.getText().toString().length() < 14) {
                    editPhone.setError(getString(R.string.telefone_invalido));
                    return;
                }
                updateUserCredentials.setPhone(editPhone.getText().toString());
            }

            // Unrecognized spinner values keep the gender already stored for the user
            String genderId = extras.getString("gender");

            // This runs when gender is flagged as missing, when the stored gender is an empty
            // String, or when the user picked one in the spinner that verifySignUp left enabled.
            if (extras.getBoolean("gender") || extras.getString("gender").equals("") || spinnerSignup.getSelectedItemPosition() > 0) {
                if (!isBigu) {
                    if (spinnerSignup.getSelectedItem().toString().equals(getString(R.string.genero))) {
                        error(getString(R.string.selecione_o_genero));
                        return;
                    }
                }

                // Same label-to-code mapping as check(); the default of -1 leaves genderId at the
                // stored value read from the extras.
                switch (spinnerSignup.getSelectedItem().toString()) {
                    case "Masculino":
                        selectedPosition = 2;
                        break;
                    case "Feminino":
                        selectedPosition = 4;
                        break;
                    case "Male":
                        selectedPosition = 3;
                        break;
                    case "Female":
                        selectedPosition = 5;
                        break;
                    case "Other":
                        selectedPosition = 1;
                        break;
                    case "Outro":
                        selectedPosition = 0;
                        break;
                    default:
                        selectedPosition = -1;
                        break;
                }

                switch (selectedPosition) {
                    case 0:
                        if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                            showFemaleDialog();
                            return;
                        }
                        else{
                            genderId = "other";
                            break;
                        }

                    case 1:
                        if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                            showFemaleDialog();
                            return;
                        }
                        else{
                            genderId = "other";
                            break;
                        }

                    case 2:
                        if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                            showFemaleDialog();
                            return;
                        }
                        else{
                            genderId = "m";
                            break;
                        }

                    case 3:
                        if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")){
                            showFemaleDialog();
                            return;
                        }
                        else{
                            genderId = "m";
                            break;
                        }

                    case 4:
                        genderId = "f";
                        break;

                    case 5:
                        genderId = "f";
                        break;
                }

                genero = genderId;

                // The resolved gender is stored on the credentials and later passed to the
                // presenter as a parameter.
                updateUserCredentials.setGender(genero);
            }

            // The credentials get the Bitmap's toString() text, while the bitmap itself goes to
            // the presenter as the first argument.
            if (extras.getBoolean("profile_image")) {

                if (newImageUser == null) {
                    error(getString(R.string.foto_obrigatoria));
                    return;
                }

                updateUserCredentials.setProfileImage(newImageUser.toString());
            }

            String indicationCode = extras.getString("indicationCode");

            // For "lets", an empty code stops the update; otherwise the field's current text is
            // stored on the credentials as typed.
            if (extras.getBoolean("indicationCode")) {
                String indicationTest = "";

                if (isBigu) {
                    if (signupIndicationEdittext.getText() == null || signupIndicationEdittext.getText().toString().equals("")) {
                        if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("lets")) {
                            signupIndicationEdittext.setError("Campo obrigatório");
                            return;
                        }
                    } else {
                        indicationTest = signupIndicationEdittext.getText().toString();
                    }
                }

                updateUserCredentials.setIndicationCode(signupIndicationEdittext.getText().toString());
            }
            // Same CPF rule as check(): the unmasked text must be 11 digits and pass CpfValidator,
            // and the masked text is what gets stored.
            if (extras.getBoolean("cpf")) {
                CpfValidator cpfValidator = new CpfValidator();

                if (editCpf.getUnMaskedText().length() != 11 || !cpfValidator.cpfValidator(editCpf.getUnMaskedText())) {
                    editCpf.setError(getString(R.string.cpf_invalido));
                    return;
                }

                updateUserCredentials.setCpf(editCpf.getText().toString());
            }



            // Name, phone, gender and CPF are passed from the credentials, so any that were not
            // flagged stay null. The email is passed only when its extra is true.
            presenter.updateUserCredentials(newImageUser, updateUserCredentials.getName(),
                    updateUserCredentials.getPhone(), extras.getBoolean("email") ? editEmail.getText().toString().replace(" ", "") : null,
                    updateUserCredentials.getGender(), updateUserCredentials.getCpf());
        }

    }

    /**
     * Each extras key holds either true, meaning the field is missing, or the stored value as a
     * String. For a String, Bundle.getBoolean returns its default of false, so that branch fills
     * the field from getString and disables it in the disabled colour. Keys set to true leave
     * their field editable.
     */
    public void verifySignUp() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // Replaces the presence-based flag from onCreate with the extra's actual boolean,
            // which decides the path checkSignUp takes.
            missingFields = extras.getBoolean("missingFields");

            //Set profile image
            if (!extras.getBoolean("profile_image")) {
                // Both the photo and its layout are made non-clickable, so the picker cannot open
                // for a photo that is already stored.
                signupPhoto.setFocusable(false);
                signupPhoto.setClickable(false);

                signupPhotoLayout.setFocusable(false);
                signupPhotoLayout.setClickable(false);

                // Loads the stored image from the String kept under the same key, with no
                // placeholder, then greys it out with a colour filter.
                MobUtils.loadImage(signupPhoto, extras.getString("profile_image"), MobUtils.NO_PLACEHOLDER);
                signupPhoto.setColorFilter(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
            }

            //Set name in editText
            if (!extras.getBoolean("name")) {
                editName.setEnabled(false);
                editName.setText(extras.getString("name"));
                editName.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));

            }


            // A stored "m" or "f" is shown as fixed text in place of the spinner. Any other value
            // re-enables the spinner, and a choice made there is picked up in checkSignUp through
            // getSelectedItemPosition() > 0.
            if (!extras.getBoolean("gender")) {
                spinnerSignup.setEnabled(false);
                spinnerSignup.setVisibility(View.GONE);
                spinnerTextView.setVisibility(View.VISIBLE);

                switch (extras.getString("gender")) {
                    case "m":
                        spinnerTextView.setText("Masculino");
                        spinnerTextView.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
                        break;
                    case "f":
                        spinnerTextView.setText("Feminino");
                        spinnerTextView.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
                        break;
                    default:
                        spinnerSignup.setEnabled(true);
                        spinnerSignup.setVisibility(View.VISIBLE);
                        spinnerTextView.setVisibility(View.GONE);
                        break;
                }

            }
            if (!extras.getBoolean("cpf")) {
                editCpf.setEnabled(false);
                editCpf.setText(extras.getString("cpf"));
                editCpf.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
            }

            if (!extras.getBoolean("phone")) {
                editPhone.setEnabled(false);
                editPhone.setText(extras.getString("phone"));
                editPhone.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
            }


            if (!extras.getBoolean("indicationCode")) {
                signupIndicationEdittext.setEnabled(false);
                signupIndicationEdittext.setText(extras.getString("indicationCode"));
                signupIndicationEdittext.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
            }

            // The password is always locked behind a placeholder, in every update-mode run, so the
            // empty check passes; the update call never sends it.
            editPassword.setText("******");
            editPassword.setEnabled(false);
            editPassword.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));

            if (!extras.getBoolean("email")) {
                editEmail.setText(extras.getString("email"));
                editEmail.setEnabled(false);
                editEmail.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colortextDisable));
            }


            // The button label changes to show that this is a continuation, not a new sign-up.
            buttonSignup.setText("Continuar");
        }

    }

    /**
     * Information only: the OK button has no action beyond closing the dialog.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Para continuar preencha os campos necessários")
                .setTitle("Cadastro incompleto")
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                })
                .create();

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the exit uses the reverse slide animations.
        overridePendingTransition(R.animator.animation_enterback, R.animator.animation_back);
    }

    /**
     * Start crop image activity for the given image.
     */
    public void startCropImageActivity(Uri imageUri) {
        // The crop overlay is rectangular on API 28 (P) and above, and oval below that; the aspect
        // ratio is locked and guidelines stay visible.
        CropImage.activity(imageUri)
                .setCropShape(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.OVAL)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After camera permission is granted the picker opens; if it is denied or the result is
        // empty, a sem_permissao toast is shown.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                MobUtils.showToast(this, getString(R.string.sem_permissao));
            }

        }

        // Resumes the crop of the image saved in mCropImageUri once storage read permission is
        // granted; otherwise a toast is shown.
        if (requestCode== CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            if (!(mCropImageUri == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                startCropImageActivity(mCropImageUri);
            } else {
                MobUtils.showToast(this, getString(R.string.sem_permissao));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Picked picture
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);

                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    mCropImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                } else {
                    startCropImageActivity(imageUri);
                }
            }
        }

        // Flow step two: the cropped file is decoded into newImageUser and shown. On IOException
        // the stack trace is printed and the previous photo stays.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {

                    newImageUser = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    signupPhoto.setImageBitmap(newImageUser);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Super is called after handling, for every request code, so any other results still reach
        // the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void successSignUp() {
        FirebaseServiceId firebaseServiceId = new FirebaseServiceId();
        firebaseServiceId.onNewToken("");

        Intent intent = new Intent(this, PhoneConfirmActivity.class);
        // Clearing the task means Back from phone confirmation cannot return to this form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void successUpdateUser() {
        // Resets update mode before the form closes and the main screen opens in a new, cleared
        // task.
        missingFields = false;
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress delegate to MobUtils and are driven by the presenter
        // around its requests.
        MobUtils.createProgress(getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }


    /**
     * Asks for confirmation before opening the URL. Any exception from startActivity, such as no
     * activity able to view the URL, is printed and otherwise ignored.
     */
    private void showBrowserDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.voce_sera_direcionado);
        builder.setPositiveButton(R.string.sim, (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setNegativeButton(R.string.nao, (dialog, which) -> dialog.dismiss());

        final AlertDialog dialog = builder.create();
        // Button colours are set on show, because AlertDialog.getButton returns null until the
        // dialog has been shown.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        });

        dialog.show();
    }

    /**
     * Shown for the "princess" variant when a non-female gender is chosen; the caller has already
     * stopped the submit, so OK only closes the dialog.
     */
    private void showFemaleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cadastro_interrompido);
        builder.setMessage(R.string.esse_app_e_feminino);
        builder.setPositiveButton("Ok", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        });

        dialog.show();
    }
}
