/*
 * Login screen: checks the typed email and password locally, hands valid input to a
 * LoginPresenterImp, and reacts to its callbacks through the LoginView methods. The presenter
 * calls showProgress before the request, and hideProgress before either successLogin or
 * errorLogin; both progress methods go through MobUtils statics, which onCreate prepares. On
 * success the screen writes a preference flag and opens MainActivity as a fresh task. On failure
 * it shows a toast. Other controls open password recovery or sign-up, go back, or copy a contact
 * number on a long press.
 */
package com.br.galrorex.mobdrivecliente.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.firebase.FirebaseServiceId;
import com.br.galrorex.mobdrivecliente.forgot_password.ForgotPasswordActivity;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.signup.SignUpActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.login_email_edittext)
    TextInputEditText emailEdittext;
    @BindView(R.id.login_password_edittext)
    TextInputEditText passwordEdittext;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_forgot_password_textview)
    TextView forgotPasswordTextview;
    @BindView(R.id.whatsapp_message)
    TextView whatsappMessage;
    @BindView(R.id.login_signup_textview)
    ViewGroup signupTextview;
    @BindView(R.id.login_back)
    ImageButton back;
    @BindView(R.id.iv_line)
    ImageView ivProgress;

    /**
     * Created in onCreate with this activity as its view, so results come back into the LoginView
     * methods below.
     */
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound here, before any of them is touched further down.
        ButterKnife.bind(this);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new LoginPresenterImp(this);
        // Stores a MobUtils built on this screen's progress image in an application-wide static,
        // shared with anything else that reads TipoUberClienteApplication.mobUtils.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);
        loginButton.setText(getString(R.string.entrar));
        overridePendingTransition(R.animator.animation_enter,R.animator.animation_leave);
        forgotPasswordTextview.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class)));
        signupTextview.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
            intent.putExtra("fromLogin", true);
            startActivity(intent);
        });

        back.setOnClickListener(v->{
            onBackPressed();
        });

        loginButton.setOnClickListener(v -> {
            // Validation runs in a fixed order and stops at the first failure: both fields
            // non-empty (toast), then the email pattern (field error), then the password length
            // (field error), then the request. requireNonNull throws if either field's text is
            // null.
            boolean invalid = (Objects.requireNonNull(emailEdittext.getText()).toString().isEmpty()
                    || Objects.requireNonNull(passwordEdittext.getText()).toString().isEmpty());
            if (invalid) {
                errorLogin(getString(R.string.preencha_todos_os_campos));
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(emailEdittext.getText().toString().replace(" ", "")).matches()) {
                    emailEdittext.setError("Email inválido");
                } else {
                    // Six characters is the minimum: "abc12" (5) is rejected, "abc123" (6) goes
                    // through.
                    if (passwordEdittext.getText().toString().length() < 6) {
                        passwordEdittext.setError(getString(R.string.tamanho_de_senha));
                    } else {
                        presenter.login(emailEdittext.getText().toString(), passwordEdittext.getText().toString());
                    }
                }
            }
        });

        whatsappMessage.setOnLongClickListener(view ->{
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("whatsapp", "00900000000");
            clipboard.setPrimaryClip(clip);
            MobUtils.showToast(this,"Copiado para a área de transferência");
            // Returning false leaves the long press unconsumed, so the view's other long-click
            // handling can still run.
            return false;
        });

        // The WhatsApp contact is only shown in the "mova" build
        if(!TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("mova")){
            whatsappMessage.setVisibility(View.GONE);
        }

        ClickGuard.guard(loginButton,back,forgotPasswordTextview,signupTextview);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the back animation applies to the closing transition.
        overridePendingTransition(R.animator.animation_enterback,R.animator.animation_back);
    }

    @Override
    public void showProgress() {
        MobUtils.createProgress(getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }

    /**
     * Runs after the presenter has already hidden the progress. Stores firstTravel as the string
     * "true" in the default preferences, so readers must compare strings. Then starts MainActivity
     * with NEW_TASK and CLEAR_TASK, which removes this screen and anything under it from the back
     * stack, and finish ends this instance too.
     */
    @Override
    public void successLogin() {
        new FirebaseServiceId().onNewToken("");
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TipoUberClienteApplication.getAppContext()).edit();
        editor.putString("firstTravel", "true");
        editor.apply();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void errorLogin(String error) {
        // Used both for server errors from the presenter and for the local empty-field check
        // above.
        MobUtils.showToast(LoginActivity.this, error);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }
}
