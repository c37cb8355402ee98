/*
 * Screen where the user asks for a password reset by email. When the button is clicked, spaces are
 * stripped from the entered text, it is checked against Android's email pattern, and it is passed
 * to ForgotPasswordPresenterImp. The presenter reports back through error or success. success
 * shows a dialog whose OK button closes the screen, and the close icon closes it at once.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {
    @BindView(R.id.forgot_password_button)
    Button forgotPasswordButton;
    @BindView(R.id.forgot_password_email_edittext)
    TextInputEditText emailEdittext;
    @BindView(R.id.forgot_password_close)
    ImageView close;

    ForgotPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must happen before any bound field is used, since the fields stay null until
        // then.
        ButterKnife.bind(this);
        // The presenter keeps this activity as its view and calls success on it when the reply
        // arrives.
        presenter = new ForgotPasswordPresenterImp(this);
        forgotPasswordButton.setText(getString(R.string.recuperar));

        close.setOnClickListener(v -> finish());

        forgotPasswordButton.setOnClickListener(v -> {
            // Spaces are removed for this check and from the text sent below.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailEdittext.getText().toString().replace(" ", "")).matches()) {
                emailEdittext.setError("Email inválido");
                return;
            }
            if (!emailEdittext.getText().toString().isEmpty()) {
                presenter.recoverPassword(emailEdittext.getText().toString().replace(" ", ""));
            } else {
                emailEdittext.setError(getString(R.string.digite_o_email_para_recuparecao));
            }
        });
        ClickGuard.guard(forgotPasswordButton);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void success(String message) {
        // Showing a dialog after the activity's window is gone throws; here the exception is only
        // printed and the screen stays open.
        try {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.success))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> finish())
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
