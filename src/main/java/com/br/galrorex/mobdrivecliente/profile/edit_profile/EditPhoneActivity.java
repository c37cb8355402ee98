/*
 * Lets the user change their phone number. onCreate shows the current phone from the shared
 * application user and wires the confirm button to two checks before passing the raw text to
 * EditProfilePresenterImp. Unlike the email and password screens, a successful edit opens
 * PhoneConfirmActivity and does not close this one, so this screen stays beneath it. Progress and
 * input locking follow the same EditProfileView pattern, with the static application mobUtils
 * rebound to this layout's ivProgress.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class EditPhoneActivity extends BaseActivity implements EditProfileView {

    @BindView(R.id.button_back) ImageView back;
    @BindView(R.id.edit_phone_old) TextView oldPhone;
    @BindView(R.id.edit_phone_new) MaskedEditText newPhone;
    @BindView(R.id.edit_phone_confirm) Button buttonConfirm;
    @BindView(R.id.iv_line) ImageView ivProgress;

    //Presenter
    EditProfilePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Butterknife binding views
        ButterKnife.bind(this);

        //Set confirm
        buttonConfirm.setText(getString(R.string.salvar));

        //Activity transition
        overridePendingTransition(R.animator.animation_enter,R.animator.animation_leave);

        //Set Presenter
        this.presenter = new EditProfilePresenterImp(this);

        //Set mobUtils
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        //Set Current user phone
        if(TipoUberClienteApplication.currentUser != null){
            // When no user is loaded, the field keeps whatever text the layout gives it.
            oldPhone.setText(TipoUberClienteApplication.currentUser.getPhone());
        }

        //Set back
        back.setOnClickListener(view -> onBackPressed());

        //Set buttonConfirm
        buttonConfirm.setOnClickListener(view -> {

            //Phone validation
            if(!Patterns.PHONE.matcher(newPhone.getText().toString()).matches()){
                // The text must pass both this pattern check and the length check below before
                // anything is sent.
                newPhone.setError(getString(R.string.telefone_invalido));
                return;
            }

            //Phone validation
            if(newPhone.getText().toString().length() < 14 ){
                // Counts every character of the text as shown in the masked field, with nothing
                // stripped, so 13 or fewer characters fail and 14 or more pass if the pattern also
                // matched.
                newPhone.setError(getString(R.string.telefone_invalido));
                return;

            }

            //If everything ok start process of edit phone
            presenter.editPhone(newPhone.getText().toString());
        });

        //Anti spam click
        ClickGuard.guard(buttonConfirm, back);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void showProgress() {
        // The inputs are locked before the spinner starts so a pending request cannot be repeated.
        disableButtons();
        if(TipoUberClienteApplication.mobUtils != null){
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons(){
        buttonConfirm.setClickable(false);
        back.setClickable(false);
        newPhone.setClickable(false);
        // The field is disabled as well as made unclickable, so typing stops too.
        newPhone.setEnabled(false);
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
        newPhone.setClickable(true);
        newPhone.setEnabled(true);
    }

    @Override
    public void successEdit() {
        // finish is not called; hideProgress already restored the inputs, so going back from the
        // confirm screen returns to a usable form.
        startActivity(new Intent(this,PhoneConfirmActivity.class));
    }

    @Override
    public void errorEdit(String error) {
        // The message is shown as given, and the screen stays open.
        MobUtils.showToast(this,error);
    }
}
