/*
 * Entry screen that offers login and sign-up, and each button starts its own activity. On creation
 * it binds its views and wires both buttons. When the device is offline it shows a blocking dialog
 * whose only button closes the screen. It then writes the version label and hides the logo for one
 * app type read from string resources.
 */
package com.br.galrorex.mobdrivecliente.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.login.LoginActivity;
import com.br.galrorex.mobdrivecliente.signup.SignUpActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.home_login_button)
    TextView loginButton;
    @BindView(R.id.home_signup_button)
    Button signupButton;
    @BindView(R.id.logo_image_view)
    ImageView logoImageView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.numbers)
    TextView homeCnpj;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes after super.onCreate and before any field is used; until then every
        // @BindView field is null and the listener lines below would throw.
        ButterKnife.bind(this);

        loginButton.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        });

        signupButton.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, SignUpActivity.class));
        });

        ClickGuard.guard(loginButton, signupButton);

        // The connectivity check runs once per creation; a connection that returns later neither
        // reopens nor dismisses anything here.
        if(!MobUtils.isNetworkAvailable(this)){
            showNetDialog();
        }

        // For example, a versionName of 1.4.2 gives the label v1.4.2c.
        version.setText("v"+ TipoUberClienteApplication.versionName+"c");

        // The comparison is exact and case sensitive, so only the value uai hides the logo and
        // every other value keeps it visible.
        if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("uai")){
            logoImageView.setVisibility(View.GONE);
        }
    }

    public void showNetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setTitle(getString(R.string.sem_conexao));
        builder.setMessage(getString(R.string.sem_conexao_full_text));

        // Back press and outside taps cannot close the dialog, so Ok is the only way out, and it
        // finishes the activity.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                (dialog, id) -> {
                    HomeActivity.this.finish();
                    dialog.dismiss();
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
