/*
 * Lets the signed-in user replace their email. onCreate binds the views, shows the current email
 * from the shared application user, and wires the confirm button to validate the input before
 * handing it to EditProfilePresenterImp. The presenter answers through the EditProfileView methods
 * here: showProgress locks the inputs and starts the spinner, hideProgress reverses that, and
 * successEdit or errorEdit report the outcome. The spinner lives in a MobUtils held in a static
 * application field, so onCreate replaces it with one bound to this layout's ivProgress.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class EditEmailActivity extends BaseActivity implements EditProfileView {

    @BindView(R.id.button_back) ImageView back;
    @BindView(R.id.edit_email_old) TextView oldEmail;
    @BindView(R.id.edit_email_new) MaskedEditText newEmail;
    @BindView(R.id.edit_email_confirm) Button buttonConfirm;
    @BindView(R.id.iv_line) ImageView ivProgress;

    /**
     * Created in onCreate with this activity as its view, so every presenter callback lands on the
     * methods below.
     */
    EditProfilePresenter presenter;
    //Animation spinner progress
    private AnimatedVectorDrawableCompat avdProgress;
    private Runnable action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Butterknife binding views
        ButterKnife.bind(this);

        //Activity transition
        overridePendingTransition(R.animator.animation_enter,R.animator.animation_leave);

        //Set Current user email
        if(TipoUberClienteApplication.currentUser != null){
            // When currentUser is null, the field keeps whatever text the layout gives it.
            oldEmail.setText(TipoUberClienteApplication.currentUser.getEmail());
        }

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
                //Email validation
                if(!Patterns.EMAIL_ADDRESS.matcher(newEmail.getText().toString().replace(" ","")).matches()){
                    // Spaces are removed for this match, and the presenter below gets the same
                    // text without them. On a mismatch nothing is sent.
                    newEmail.setError(getString(R.string.email_invalido));
                    // The early return means showProgress never runs, so the inputs stay unlocked
                    // for another try.
                    return;
                }
                //If everything ok start process of edit email
                presenter.editEmail(newEmail.getText().toString().replace(" ",""));
            }
        });

        //Anti spam click
        ClickGuard.guard(buttonConfirm, back);

    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_edit_email;
    }

    @Override
    public void showProgress() {
        // The inputs are locked before the spinner starts so the pending request cannot be sent
        // again or the screen left; only hideProgress unlocks them.
        disableButtons();
        // The null check skips only the spinner, so the inputs are still locked when mobUtils is
        // unset.
        if(TipoUberClienteApplication.mobUtils != null){
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons(){
        buttonConfirm.setClickable(false);
        back.setClickable(false);
        newEmail.setClickable(false);
        // setEnabled(false) stops typing as well as clicks on the text field.
        newEmail.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
        // The inputs unlock whether or not mobUtils was set.
        enableButtons();
    }

    private void enableButtons(){
        buttonConfirm.setClickable(true);
        back.setClickable(true);
        newEmail.setClickable(true);
        newEmail.setEnabled(true);
    }

    @Override
    public void successEdit() {
        MobUtils.showToast(this,getString(R.string.email_alterado_com_sucesso));
        // The screen closes only on success; the presenter has already called hideProgress before
        // this.
        finish();
    }

    @Override
    public void errorEdit(String error) {
        // The message from the presenter is shown as given, and the screen stays open with its
        // inputs restored.
        MobUtils.showToast(this,error);
    }
}
