/*
 * Collects a payment card's number, expiry, holder name, security code and CPF, echoes each
 * keystroke onto a drawn card image, and sends the card to AddCardPresenterImp once the fields
 * pass local checks. Focus-loss listeners validate each field and store the result in the shared
 * valid flags. The done and confirm handlers read those flags, recheck the code and CPF, and then
 * call presenter.createCard. The presenter answers through the AddCardView methods, which show or
 * hide progress, toast errors, or close the screen with result code 1. Focusing the code field
 * flips the card image to its back face, and leaving that field flips it back.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.CpfValidator;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.br.galrorex.mobdrivecliente.utils.SpinnerAdapter;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class AddCardActivity extends BaseActivity implements AddCardView {
    @BindView(R.id.cardlib_btnconfirm) Button confirm;
    @BindView(R.id.cardlib_edittext_code) MaskedEditText code;
    @BindView(R.id.cardlib_edittext_date) MaskedEditText date;
    @BindView(R.id.cardlib_edittext_name) MaskedEditText name;
    @BindView(R.id.cardlib_edittext_number) MaskedEditText number;
    @BindView(R.id.cardlib_name) TextView nameOnImage;
    @BindView(R.id.cardlib_number) TextView numberOnImage;
    @BindView(R.id.cardlib_date) TextView dateOnImage;
    @BindView(R.id.cardlib_cardtypeimage) ImageView cardtype;
    @BindView(R.id.cardlib_imagecardlayout) ViewGroup cardLayout;
    @BindView(R.id.imageView4) ImageView cardSilver;
    @BindView(R.id.cardlib_textview_codeonimage) TextView codeOnImage;
    @BindView(R.id.cardlib_nameholder) TextView nameHolder;
    @BindView(R.id.expire) TextView expire;
    @BindView(R.id.cardlib_cpf_edittext) MaskedEditText cpf;
    @BindView(R.id.add_card_done) TextView done;
    @BindView(R.id.button_back) ImageView back;
    @BindView(R.id.brand_spinner) Spinner brandSpinner;
    AddCardPresenter presenter;
    /**
     * Written by the focus-loss listeners, and codeValid also by the click handlers. All start
     * false, so a field the user never left still blocks submission. The click handlers check the
     * CPF directly rather than reading cpfValid.
     */
    boolean codeValid, dateValid, nameValid, numberValid, cpfValid;
    /**
     * Set to VISA, MASTER or NONE by the number field's watcher, based on the leading digits.
     */
    String cardTypeText;
    /**
     * Spinner entries. Index 0 is the R.string.brand placeholder, which the click handlers treat
     * as no brand chosen.
     */
    ArrayList<String> brands;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_card;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the custom exit animation replaces the default
        // one for the finishing activity.
        overridePendingTransition(R.animator.animation_enterback, R.animator.animation_down);
    }

    @Override
    public void successCreateCard(String cardId) {
        // Result code 1 tells the calling activity that a card was created; cardId itself is not
        // handed back.
        setResult(1);
        finish();
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void showProgress() {
        MobUtils.createProgress(getSupportFragmentManager());
    }

    public void hideProgress() {
        MobUtils.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        confirm.setText(getString(R.string.confirmar));
        overridePendingTransition(R.animator.slide_up, R.animator.animation_leave);
        // The presenter keeps this activity as its AddCardView and calls back into it for
        // progress, errors and success.
        presenter = new AddCardPresenterImp(this);
        brands = new ArrayList<>();
        // The placeholder goes in first so that it is the spinner's initial selection.
        brands.add(getString(R.string.brand));
        brands.add("MasterCard");
        brands.add("Visa");
        brands.add("Elo");
        brands.add("Amex");
        brands.add("Discover");
        brands.add("Aura");
        brands.add("JCB");
        brands.add("Hipercard");


        SpinnerAdapter adapter = new SpinnerAdapter(this, brands);


        brandSpinner.setAdapter(adapter);

        // The done and confirm handlers run the same checks in the same order: the four valid
        // flags, then the CPF, then the brand. A failure at any stage stops before the presenter
        // is called.
        done.setOnClickListener(v -> {
            CpfValidator validator = new CpfValidator();
            // The code is rechecked here because the code field may still hold focus, so its
            // focus-loss check has not run yet.
            codeValid = Objects.requireNonNull(code.getText()).length() >= 3;

            // Any false flag produces one generic toast. The specific field errors were already
            // set when each field lost focus.
            if (codeValid == false || numberValid == false || nameValid == false || dateValid == false) {

                MobUtils.showToast(this, getString(R.string.preencha_todos_os_campos_corretamente));
            } else {
                // The unmasked CPF must be exactly 11 digits and pass CpfValidator. Because of the
                // short-circuit, a 10-digit entry fails on length before the validator runs.
                if (cpf.getUnMaskedText().length() != 11 || !validator.cpfValidator(cpf.getUnMaskedText())) {
                    cpf.setError(getString(R.string.cpf_invalido));
                    return;
                }

                // While the placeholder is selected, nothing is sent and no message is shown.
                // Otherwise the brand label is sent lowercased, e.g. MasterCard becomes
                // mastercard.
                if (!brandSpinner.getSelectedItem().toString().equals(TipoUberClienteApplication.getAppContext().getString(R.string.brand))) {

                    // Number, date, code and CPF are sent unmasked; the holder name is sent
                    // exactly as typed.
                    presenter.createCard(number.getUnMaskedText(), brandSpinner.getSelectedItem().toString().toLowerCase(), date.getUnMaskedText(),
                            code.getUnMaskedText(), Objects.requireNonNull(name.getText()).toString(), cpf.getUnMaskedText());
                }
            }
        });

        back.setOnClickListener(v -> onBackPressed());

        // Same flow as the done handler above, so a change to one usually needs the same change
        // here.
        confirm.setOnClickListener(v -> {
            CpfValidator validator = new CpfValidator();
            codeValid = Objects.requireNonNull(code.getText()).length() >= 3;

            if (codeValid == false || numberValid == false || nameValid == false || dateValid == false) {
                MobUtils.showToast(this, getString(R.string.preencha_todos_os_campos_corretamente));
            } else {
                if (cpf.getUnMaskedText().length() != 11 || !validator.cpfValidator(cpf.getUnMaskedText())) {
                    cpf.setError(getString(R.string.cpf_invalido));
                    return;
                }

                if (!brandSpinner.getSelectedItem().toString().equals(TipoUberClienteApplication.getAppContext().getString(R.string.brand))) {

                    presenter.createCard(number.getUnMaskedText(), brandSpinner.getSelectedItem().toString().toLowerCase(), date.getUnMaskedText(),
                            code.getUnMaskedText(), Objects.requireNonNull(name.getText()).toString(), cpf.getUnMaskedText());
                }
            }
        });

        ClickGuard.guard(confirm, new View[]{back, done});

        // Each watcher echoes the field onto the card image in onTextChanged. afterTextChanged
        // runs afterwards, so on an empty field its placeholder overwrites the blank echo.
        code.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeOnImage.setText(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // For example, deleting the last digit shows *** on the card instead of a blank.
                if (s.toString().isEmpty()) {
                    codeOnImage.setText("***");
                }
            }
        });

        date.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dateOnImage.setText(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    dateOnImage.setText(getString(R.string.date_mask));
                }
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameOnImage.setText(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    nameOnImage.setText("***** *****");
                }
            }
        });

        number.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberOnImage.setText(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Detects the card type from the leading digits
            public void afterTextChanged(Editable s) {
                // For example, "4" alone already yields VISA, and "53" yields MASTER with the
                // mastercard image. "37" yields NONE and leaves the icon's image and visibility
                // unchanged.
                String cartao = s.toString();
                if (cartao.startsWith("4")) {
                    cardtype.setVisibility(View.VISIBLE);
                    cardTypeText = "VISA";
                } else if (cartao.startsWith("51") || cartao.startsWith("52") || cartao.startsWith("53") || cartao.startsWith("54")) {
                    cardtype.setImageResource(R.drawable.mastercard);
                    cardtype.setVisibility(View.VISIBLE);
                    cardTypeText = "MASTER";
                } else if (cartao.isEmpty()) {
                    // Restores the number placeholder and hides the icon. This runs after
                    // onTextChanged has echoed the empty text.
                    numberOnImage.setText("**** **** **** ****");
                    cardtype.setVisibility(View.INVISIBLE);
                    cardTypeText = "NONE";
                } else {
                    cardTypeText = "NONE";
                }
            }
        });

        // The editor actions chain focus from number to date, name, code and then cpf. Returning
        // true marks the action as handled, so the keyboard's own next-field search does not move
        // focus a second time.
        number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        number.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                date.requestFocus();
                return true;
            }
            return false;
        });

        date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        date.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                name.requestFocus();
                return true;
            }
            return false;
        });

        name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                code.requestFocus();
                return true;
            }
            return false;
        });

        code.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        code.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                cpf.requestFocus();
                return true;
            }

            return false;
        });


        // Flips the card image to show the back side while the security code is edited
        code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // The card is squeezed to zero width, its face is swapped while it is edge-on
                    // so the change cannot be seen, and scaleX2 then widens it again.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardLayout, "scaleX", 1f, 0f);
                    final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(cardLayout, "scaleX", 0f, 1f);
                    scaleX.setInterpolator(new DecelerateInterpolator());
                    scaleX2.setInterpolator(new AccelerateDecelerateInterpolator());
                    scaleX.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            cardLayout.setBackgroundResource(R.drawable.cardcode);
                            nameOnImage.setVisibility(View.INVISIBLE);
                            dateOnImage.setVisibility(View.INVISIBLE);
                            numberOnImage.setVisibility(View.INVISIBLE);
                            codeOnImage.setVisibility(View.VISIBLE);
                            cardSilver.setVisibility(View.INVISIBLE);
                            nameHolder.setVisibility(View.INVISIBLE);
                            expire.setVisibility(View.INVISIBLE);
                            cardtype.setVisibility(View.INVISIBLE);
                            // scaleX2 starts only from the end listener, so the two halves of the
                            // flip never overlap.
                            scaleX2.start();
                        }
                    });
                    scaleX.start();
                } else {
                    // Leaving the field records codeValid; for example, 2 characters sets the
                    // error and false.
                    if (Objects.requireNonNull(code.getText()).toString().length() < 3) {
                        code.setError(getString(R.string.invalid_code));
                        codeValid = false;
                    } else codeValid = true;


                    // The same two-step flip in reverse, restoring the front-face views including
                    // cardtype.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardLayout, "scaleX", 1f, 0f);
                    final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(cardLayout, "scaleX", 0f, 1f);
                    scaleX.setInterpolator(new DecelerateInterpolator());
                    scaleX2.setInterpolator(new AccelerateDecelerateInterpolator());
                    scaleX.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            cardLayout.setBackgroundResource(R.drawable.cardback);
                            nameOnImage.setVisibility(View.VISIBLE);
                            dateOnImage.setVisibility(View.VISIBLE);
                            numberOnImage.setVisibility(View.VISIBLE);
                            codeOnImage.setVisibility(View.INVISIBLE);
                            cardSilver.setVisibility(View.VISIBLE);
                            cardtype.setVisibility(View.VISIBLE);
                            nameHolder.setVisibility(View.VISIBLE);
                            expire.setVisibility(View.VISIBLE);
                            scaleX2.start();
                        }
                    });
                    scaleX.start();
                }
            }
        });

        number.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Only the unmasked digit count is checked: 9 digits fails, and 10 or more passes.
                if (number.getUnMaskedText().length() < 10) {
                    number.setError(getString(R.string.invalid_number));
                    numberValid = false;
                } else {
                    numberValid = true;
                }
            }
        });

        date.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String dateString = Objects.requireNonNull(date.getText()).toString();

                // Expects exactly five characters in the form MM/yy, slash included. Any other
                // length is rejected without parsing.
                if (dateString.length() == 5) {
                    // Pinning the day to the 1st makes the expiry mean the start of that month.
                    // SimpleDateFormat places the two-digit year within 80 years before and 20
                    // years after the current time.
                    String validade = "01/" + dateString;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    // Non-lenient parsing is what makes out-of-range fields throw instead of
                    // rolling over into the next year.
                    sdf.setLenient(false);
                    Date expiryDate = null;
                    try {
                        expiryDate = new Date(sdf.parse(validade).getTime());
                        // The 1st of the expiry month must lie after now. An expiry equal to the
                        // current month therefore fails, since its 1st has already passed.
                        if (expiryDate.after(Calendar.getInstance().getTime())) {
                            dateValid = true;
                        } else {
                            date.setError(getString(R.string.invalid_date));
                            dateOnImage.setText("");
                            dateValid = false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A month outside 01 to 12 does not parse.
                        date.setError(getString(R.string.invalid_date));
                        dateValid = false;
                    }
                } else {
                    date.setError(getString(R.string.invalid_date));
                    dateValid = false;
                    dateOnImage.setText("");
                }
            }
        });

        name.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // The second check runs after this one and can override it. Any name of 3 or fewer
                // characters, e.g. "abc", ends with nameValid false and the too-short error, which
                // replaces the empty-name error.
                if (Objects.requireNonNull(name.getText()).toString().isEmpty()) {
                    name.setError(getString(R.string.digite_um_nome));
                    nameValid = false;
                } else {
                    nameValid = true;
                }

                if (name.getText().toString().length() <= 3) {
                    name.setError(getString(R.string.nome_muito_pequeno));
                    nameValid = false;
                }
            }
        });
        // This one validator instance is used only by the CPF focus listener. That listener sets
        // cpfValid and the error but does not check the 11-digit length the way the click handlers
        // do.
        CpfValidator validator = new CpfValidator();
        cpf.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (validator.cpfValidator(cpf.getUnMaskedText())) {
                    cpfValid = true;
                } else {
                    cpfValid = false;
                    cpf.setError(getString(R.string.cpf_invalido));
                }
            }
        });

    }
}
