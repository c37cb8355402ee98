/*
 * Lets the user change their password. The confirm button checks both fields locally and sends the
 * current and new password to EditProfilePresenterImp only when both pass. The presenter answers
 * through the EditProfileView methods, which lock and unlock the inputs around the request and
 * show the outcome. As on the other edit screens, onCreate points the static application mobUtils
 * at this layout's ivProgress so the spinner the presenter drives is drawn here.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.material.textfield.TextInputLayout;

public class EditPasswordActivity extends BaseActivity implements EditProfileView{

    @BindView(R.id.button_back) ImageView back;
    @BindView(R.id.edit_password_confirm) Button buttonConfirm;
    @BindView(R.id.currentpassword_input) TextInputLayout currentPasswordInput;
    @BindView(R.id.currentpassword_edittext) EditText currentPassword;
    @BindView(R.id.newpassword_input) TextInputLayout newPasswordInput;
    @BindView(R.id.newpassword_edittext) EditText newPassword;
    @BindView(R.id.iv_line) ImageView ivProgress;

    //Presenter
    EditProfilePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Butterknife binding views
        ButterKnife.bind(this);

        //Activity transition
        overridePendingTransition(R.animator.animation_enter,R.animator.animation_leave);

        //Set Presenter
        this.presenter = new EditProfilePresenterImp(this);

        //Set mobUtils
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        //Set back
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //Set buttonConfirm
        buttonConfirm.setText(getString(R.string.salvar));
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Validate inputs
                Boolean valid = true;

                //Current password
                if(currentPassword.getText().toString().isEmpty() || currentPassword.getText().toString().length() < 6){
                    // length() < 6 already covers the empty case, so any input under six
                    // characters fails: "12345" (5) fails and "123456" (6) passes.
                    currentPasswordInput.setError(getString(R.string.a_senha_com_seis_caracteres));
                    valid = false;
                }
                //New password
                if(newPassword.getText().toString().isEmpty() || newPassword.getText().toString().length() < 6){
                    // The new password follows the same rule; the two values are never compared
                    // with each other.
                    newPasswordInput.setError(getString(R.string.a_senha_com_seis_caracteres));
                    valid = false;
                }

                //If everything is ok, start process to edit password
                if(valid){
                    // Both texts are sent unchanged, without the space removal that the email
                    // screen applies.
                    presenter.editPassword(currentPassword.getText().toString(),newPassword.getText().toString());
                }
            }
        });

        //Anti spam click
        ClickGuard.guard(buttonConfirm, back);

    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_edit_password;
    }

    @Override
    public void showProgress() {
        // The inputs are locked before the spinner starts so a second request cannot begin while
        // one is pending.
        disableButtons();
        if(TipoUberClienteApplication.mobUtils != null){
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons(){
        buttonConfirm.setClickable(false);
        back.setClickable(false);
        currentPassword.setClickable(false);
        newPassword.setClickable(false);
        currentPassword.setEnabled(false);
        // Both text fields are disabled, not only made unclickable, so typing stops too.
        newPassword.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        if(TipoUberClienteApplication.mobUtils != null){
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
        // The inputs unlock whether or not mobUtils was set.
        enableButtons();
    }

    private void enableButtons(){
        buttonConfirm.setClickable(true);
        back.setClickable(true);
        currentPassword.setClickable(true);
        newPassword.setClickable(true);
        currentPassword.setEnabled(true);
        newPassword.setEnabled(true);
    }

    @Override
    public void successEdit() {
        //Alert user
        MobUtils.showToast(this,getString(R.string.senha_alterada_com_sucesso));
        // The screen closes only on success; after errorEdit it stays open.
        finish();
    }

    @Override
    public void errorEdit(String error) {
        //Alert user
        MobUtils.showToast(this,error);
    }
}
