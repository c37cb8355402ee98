/*
 * Shows the contact form, with a subject spinner, comment field and phone link, and sends valid
 * input through a ContactUsPresenterImp. The presenter calls back into showProgress, hideProgress
 * and succesContactUs; showProgress disables every input until hideProgress re-enables it, and
 * success shows a dialog that closes the screen. Progress drawing goes through a MobUtils held in
 * a static application field, which onCreate replaces with one bound to this screen's progress
 * image.
 */
package com.br.galrorex.mobdrivecliente.help.contact_us;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.br.galrorex.mobdrivecliente.utils.SpinnerAdapter;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;

public class ContactUsActivity extends BaseActivity implements ContactUsView {

    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    ContactUsPresenter presenter;

    @BindView(R.id.textView_phone)
    TextView textViewPhone;

    @BindView(R.id.contactus_edittext_comment)
    TextInputEditText commentEdittext;
    @BindView(R.id.contactus_confirm_button)
    Button confirmButton;
    @BindView(R.id.textView16)
    TextView email;
    @BindView(R.id.contact_us_imageview_back)
    ImageView back;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    @BindView(R.id.contactus_spinner)
    Spinner contactusSpinner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; it must run before any of them is used below.
        ButterKnife.bind(this);

        // The first entry is a prompt, not a real subject; the confirm handler rejects a
        // submission while it is still selected.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.assunto));
        arrayList.add(getString(R.string.duvida));
        arrayList.add(getString(R.string.sugestao));
        arrayList.add(getString(R.string.comercial));
        arrayList.add(getString(R.string.marketing));
        arrayList.add(getString(R.string.financeiro));

        // Replaces the shared progress helper so showProgress and hideProgress animate this
        // screen's image.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        SpinnerAdapter spinnerArrayAdapter = new SpinnerAdapter(this, arrayList);
        contactusSpinner.setAdapter(spinnerArrayAdapter);

        presenter = new ContactUsPresenterImp(this);

        back.setOnClickListener(v -> onBackPressed());

        confirmButton.setOnClickListener(v -> {

            // Checks run in order and stop at the first failure: placeholder subject, then an
            // empty comment, then a comment of only whitespace. For example a comment of three
            // spaces passes the empty check, trims to length 0, and gets the fill-all-fields
            // message.
            if (contactusSpinner.getSelectedItem().toString().equals(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.assunto))) {
                error(getString(R.string.selecione_o_assunto));
                return;
            }

            if (Objects.requireNonNull(commentEdittext.getText()).toString().isEmpty()) {
                error("Insira seu comentário");
                return;
            }

            if (commentEdittext.getText().toString().trim().length() < 1) {
                error(getString(R.string.preencha_todos_os_campos));
                return;
            }
            // Sends the untrimmed comment; the presenter shows progress, which locks the form
            // until a response or error arrives.
            presenter.contactUs(contactusSpinner.getSelectedItem().toString(), commentEdittext.getText().toString());
        });

        ClickGuard.guard(confirmButton, back);

        textViewPhone.setOnClickListener(v -> {
            // The number comes from a string resource and is normalized to dialable characters
            // before being put in the tel: URI.
            String phoneNumber = PhoneNumberUtils.normalizeNumber(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.call_phone));

            // Without CALL_PHONE granted, the tap only asks for the permission and dials nothing;
            // the user must tap again after granting.
            if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ContactUsActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });
    }

    @Override
    public void succesContactUs() {
        // Any exception from building or showing the dialog is printed rather than propagated;
        // pressing Ok finishes the activity.
        try {
            new AlertDialog.Builder(ContactUsActivity.this)
                    .setTitle(getString(R.string.sucesso))
                    .setMessage(getString(R.string.mensagem_enviada_retornaremos_em_breve))
                    .setPositiveButton("Ok", (dialog, which) -> finish()).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void showProgress() {
        disableButtons();
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    /**
     * Locks every input, including the on-screen back image, while a request is in flight so the
     * form cannot be resubmitted or changed mid-send.
     */
    private void disableButtons() {
        confirmButton.setEnabled(false);
        back.setEnabled(false);
        back.setClickable(false);

        contactusSpinner.setEnabled(false);
        contactusSpinner.setClickable(false);

        commentEdittext.setEnabled(false);
        commentEdittext.setClickable(false);
    }

    @Override
    public void hideProgress() {
        // The null check mirrors showProgress; the inputs are re-enabled either way.
        if (TipoUberClienteApplication.mobUtils != null)
            TipoUberClienteApplication.mobUtils.hideProgressNew();

        enableButtons();
    }

    private void enableButtons() {
        confirmButton.setEnabled(true);
        back.setEnabled(true);
        back.setClickable(true);

        contactusSpinner.setEnabled(true);
        contactusSpinner.setClickable(true);

        commentEdittext.setEnabled(true);
        commentEdittext.setClickable(true);
    }

}
