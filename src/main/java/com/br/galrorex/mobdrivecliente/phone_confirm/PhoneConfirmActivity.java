/*
 * Screen that checks the SMS code sent to the user's phone and lets the user resend it or switch
 * to a different number. Four one-character fields move focus forward on input and back when
 * emptied. Confirm joins them into an int and asks PhoneConfirmPresenterImp to validate it. The
 * presenter calls back through PhoneConfirmView: showProgress and hideProgress lock and unlock the
 * controls, and success leaves either to MainActivity or back to the caller, depending on the
 * "edit" extra. Tapping the number opens ChangePhoneActivity, whose result triggers a number
 * change on the server.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.Objects;

public class PhoneConfirmActivity extends BaseActivity implements PhoneConfirmView {

    @BindView(R.id.phone_confirmation_imageview_back)
    ImageView back;

    @BindView(R.id.phone_confirmation_1_edittext)
    MaskedEditText confirmation1Edittext;

    @BindView(R.id.phone_confirmation_2_edittext)
    MaskedEditText confirmation2Edittext;

    @BindView(R.id.phone_confirmation_3_edittext)
    MaskedEditText confirmation3Edittext;

    @BindView(R.id.phone_confirmation_4_edittext)
    MaskedEditText confirmation4Edittext;

    @BindView(R.id.phone_confirmation_refresh_textview)
    TextView refreshTextview;

    @BindView(R.id.phone_confirm_button)
    Button confirmButton;

    @BindView(R.id.phone_confirmation_textphone)
    TextView textPhone;

    @BindView(R.id.phone_confirmation_phone_number)
    TextView phoneConfirmationPhoneNumber;

    @BindView(R.id.phone_confirmation_refresh_timer)
    TextView timerText;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    /**
     * Set from the "edit" extra; when true, success returns to the caller with finish instead of
     * opening MainActivity.
     */
    boolean fromProfile = false;

    PhoneConfirmPresenter presenter;

    /**
     * Number chosen in ChangePhoneActivity, shown by successChangeNumber once the server accepts
     * it; stays empty until a result arrives.
     */
    String newNumber = "";

    // The resend countdown; onDestroy cancels it.
    CountDownTimer timer;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_phone_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        confirmButton.setText(getString(R.string.confirmar));

        // Replaces the app-wide progress helper with one tied to this layout's ivProgress;
        // showProgress and hideProgress reach it through the static field.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);


        presenter = new PhoneConfirmPresenterImp(this);

        // A pending new phone is shown in preference to the current one; with no user or no
        // numbers the view keeps its layout text.
        if (TipoUberClienteApplication.currentUser != null) {
            if (TipoUberClienteApplication.currentUser.getNewPhone() != null) {
                phoneConfirmationPhoneNumber.setText(TipoUberClienteApplication.currentUser.getNewPhone());
            } else if (TipoUberClienteApplication.currentUser.getPhone() != null) {
                phoneConfirmationPhoneNumber.setText(TipoUberClienteApplication.currentUser.getPhone());
            }
        }

        Bundle intentBundle = getIntent().getExtras();

        if (intentBundle != null) {
            // Only read when extras exist, so without extras fromProfile stays false.
            fromProfile = (Boolean) intentBundle.get("edit");
        }

        back.setOnClickListener(v -> onBackPressed());

        // Applies the enter and leave animations to the transition into this screen.
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);

        confirmation1Edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Typing in the first field moves focus to the second; field 1 has no backward step
            // since it starts the chain.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().isEmpty()){
                    confirmation2Edittext.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmation2Edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().isEmpty()){
                    confirmation3Edittext.requestFocus();
                }
            }

            // When a field is emptied, for example by deleting its digit, focus goes back to the
            // previous field; with the forward step this lets the four fields act like one input.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().isEmpty()){
                    confirmation1Edittext.requestFocus();
                }
            }
        });

        confirmation3Edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().isEmpty()){
                    confirmation4Edittext.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().isEmpty()){
                    confirmation2Edittext.requestFocus();
                }
            }
        });

        confirmation4Edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The last field only steps backward; filling it keeps focus there so confirm can be
            // pressed.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().isEmpty()){
                    confirmation3Edittext.requestFocus();
                }
            }
        });

        confirmButton.setOnClickListener(v -> {
            // Does nothing unless all four fields hold text; no message is shown for a partial
            // code.
            if (!Objects.requireNonNull(confirmation1Edittext.getText()).toString().isEmpty() &&
                    !Objects.requireNonNull(confirmation2Edittext.getText()).toString().isEmpty() &&
                    !Objects.requireNonNull(confirmation3Edittext.getText()).toString().isEmpty() &&
                    !Objects.requireNonNull(confirmation4Edittext.getText()).toString().isEmpty()){

                // The four texts are joined before parsing; for example 4, 7, 1, 9 gives "4719"
                // and the int 4719.
                int code = Integer.parseInt(confirmation1Edittext.getText().toString() +
                        confirmation2Edittext.getText().toString() +
                        confirmation3Edittext.getText().toString() +
                        confirmation4Edittext.getText().toString());
                presenter.validateCode(code);
            }
        });

        phoneConfirmationPhoneNumber.setOnClickListener(v -> {
            // Request code 1; onActivityResult checks only the result code.
            startActivityForResult(new Intent(this, ChangePhoneActivity.class), 1);
        });

        // Resend hides itself and shows the countdown until the timer's onFinish swaps them back,
        // so another resend can't be tapped during the 30 seconds.
        refreshTextview.setOnClickListener(v -> {
            refreshTextview.setVisibility(View.GONE);
            presenter.sendSms();
            startTimer();
            timerText.setVisibility(View.VISIBLE);
        });

        ClickGuard.guard(confirmButton, refreshTextview, back);
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    /**
     * Called by the presenter once the server accepts the code; the fields are checked again, so
     * an emptied field blocks navigation.
     */
    @Override
    public void success() {
        if (!Objects.requireNonNull(confirmation1Edittext.getText()).toString().isEmpty() &&
                !Objects.requireNonNull(confirmation2Edittext.getText()).toString().isEmpty() &&
                !Objects.requireNonNull(confirmation3Edittext.getText()).toString().isEmpty() &&
                !Objects.requireNonNull(confirmation4Edittext.getText()).toString().isEmpty()) {
            if (!fromProfile) {
                Intent goToMain = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task,
                // removing this screen and any earlier ones from the back stack.
                goToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goToMain);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showProgress() {
        // Locks every control that can start a request or leave the screen until hideProgress
        // runs; the code fields themselves stay editable.
        this.disableButtons();
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons() {
        phoneConfirmationPhoneNumber.setClickable(false);
        phoneConfirmationPhoneNumber.setEnabled(false);
        refreshTextview.setClickable(false);
        refreshTextview.setEnabled(false);
        confirmButton.setEnabled(false);
        back.setClickable(false);
        back.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        // The presenter calls hideProgress on every response and error, so this also undoes the
        // lock set by showProgress.
        if (TipoUberClienteApplication.mobUtils != null)
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        this.enableButtons();
    }

    private void enableButtons() {
        phoneConfirmationPhoneNumber.setClickable(true);
        phoneConfirmationPhoneNumber.setEnabled(true);
        refreshTextview.setClickable(true);
        refreshTextview.setEnabled(true);
        confirmButton.setEnabled(true);
        back.setClickable(true);
        back.setEnabled(true);
    }

    @Override
    public void successSendSms() {
        MobUtils.showToast(this, getString(R.string.codigo_enviado));
    }

    @Override
    public void successChangeNumber() {
        MobUtils.showToast(this, getString(R.string.aguarde_receber_codigo));
        // The heading and the shown number are updated for the new number.
        textPhone.setText(getString(R.string.preencha_com_o_cod_que_enviamos));
        phoneConfirmationPhoneNumber.setText(newNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from ChangePhoneActivity carries a "phone" extra; a cancelled screen
        // skips this block.
        if(resultCode == 1){
            presenter.changeNumber(Objects.requireNonNull(data.getExtras()).getString("phone"));
            newNumber = data.getExtras().getString("phone");
        }
    }

    void startTimer() {
        // Counts down 30000 ms in 1000 ms steps; the label shows whole seconds by integer
        // division, so 12999 ms left reads 12.
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText(getString(R.string.reenviar_codigo_em) + ((millisUntilFinished / 1000)) + PhoneConfirmActivity.this.getString(R.string.segundos));
            }

            // At the end the countdown label is hidden and resend is offered again.
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                refreshTextview.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views of a destroyed screen; timer is null if
        // resend was never pressed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
