/*
 * Shows one help item's question and answer and records whether it helped. The intent extras set
 * the text, the objectId the vote belongs to, and the starting vote state. That state colours the
 * yes and no icons and enables them only when no vote exists. A yes vote is sent at once. A no
 * vote first opens a dialog, and the vote is sent either from the dialog's negative button or
 * after returning from ContactUsActivity. A successful send shows a toast and finishes the screen.
 * While a request runs, the back, yes and no views are made unclickable.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class HelpDetailActivity extends BaseActivity implements HelpView {

    @BindView(R.id.help_detail_imageview_back)
    ImageView back;
    @BindView(R.id.helpdetail_textview_answer)
    TextView answer;
    @BindView(R.id.helpdetail_textview_question)
    TextView question;
    @BindView(R.id.helpdetail_imageview_yes)
    ImageView yes;
    @BindView(R.id.helpdetail_imageview_no)
    ImageView no;

    @BindView(R.id.helpdetail_textview_yes)
    TextView helpdetailTextviewYes;

    @BindView(R.id.helpdetail_textview_no)
    TextView helpdetailTextviewNo;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    HelpPresenter presenter;
    String objectId;
    /**
     * 1 means yes, 2 means no, and any other value means no vote; a click on yes or no updates it.
     */
    int voted;
    /**
     * Set before the dialog opens, so both the dialog's negative button and onActivityResult send
     * the same answer.
     */
    boolean useful;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The enter pair is applied at creation; onBackPressed applies the matching back pair.
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);

        // Stores a MobUtils built around ivProgress in a shared static field, which showProgress
        // and hideProgress use; every onCreate replaces it.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        presenter = new HelpPresenterImp(this);

        question.setText(getIntent().getStringExtra("title"));
        answer.setText(getIntent().getStringExtra("body"));
        objectId = getIntent().getStringExtra("objectId");
        // A missing extra gives 0, which takes the not-voted branch below.
        voted = getIntent().getIntExtra("voted", 0);

        // For example voted 1 makes yes green and no grey, and disables both icons so the stored
        // vote cannot be changed.
        if (voted == 1) {
            yes.setColorFilter(ContextCompat.getColor(this, R.color.colorHomeGreen), android.graphics.PorterDuff.Mode.SRC_ATOP);
            no.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            yes.setEnabled(false);
            no.setEnabled(false);
            helpdetailTextviewYes.setTextColor(ContextCompat.getColor(this, R.color.colorHomeGreen));

        } else if (voted == 2) {
            no.setColorFilter(ContextCompat.getColor(this, R.color.colorHomeRed), android.graphics.PorterDuff.Mode.SRC_ATOP);
            yes.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            helpdetailTextviewNo.setTextColor(ContextCompat.getColor(this, R.color.colorHomeRed));
            yes.setEnabled(false);
            no.setEnabled(false);
        } else {
            no.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            yes.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            helpdetailTextviewNo.setTextColor(ContextCompat.getColor(this, R.color.colordefault));
            helpdetailTextviewYes.setTextColor(ContextCompat.getColor(this, R.color.colordefault));
            yes.setEnabled(true);
            no.setEnabled(true);
        }

        back.setOnClickListener(v -> {
            onBackPressed();
        });

        yes.setOnClickListener(v -> {
            yes.setColorFilter(ContextCompat.getColor(this, R.color.colorHomeGreen), android.graphics.PorterDuff.Mode.SRC_ATOP);
            no.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            helpdetailTextviewYes.setTextColor(ContextCompat.getColor(this, R.color.colorHomeGreen));
            helpdetailTextviewNo.setTextColor(ContextCompat.getColor(this, R.color.colordefault));
            // Both icons are disabled before the request, so only one vote can be cast on this
            // screen.
            yes.setEnabled(false);
            no.setEnabled(false);
            voted = 1;
            useful = true;
            presenter.sendFeedback(objectId, true);
        });

        no.setOnClickListener(v -> {
            no.setColorFilter(ContextCompat.getColor(this, R.color.colorHomeRed), android.graphics.PorterDuff.Mode.SRC_ATOP);
            yes.setColorFilter(ContextCompat.getColor(this, R.color.colordefault), android.graphics.PorterDuff.Mode.SRC_ATOP);
            helpdetailTextviewNo.setTextColor(ContextCompat.getColor(this, R.color.colorHomeRed));
            helpdetailTextviewYes.setTextColor(ContextCompat.getColor(this, R.color.colordefault));
            yes.setEnabled(false);
            no.setEnabled(false);
            voted = 2;
            useful = false;

            // Nothing is sent here; the no vote goes out only after the user answers the dialog.
            showConfirmationDialog("Ainda tem dúvida?", "Gostaria de enviar uma mensagem para nós?");
        });

        ClickGuard.guard(back, yes, no);
    }

    /**
     * "Sim" opens ContactUsActivity for a result with request code 5. "Não" dismisses the dialog
     * and sends the stored vote.
     */
    public void showConfirmationDialog(final String title, final String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(HelpDetailActivity.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Sim",
                (dialog, which) -> {
                    Intent intent = new Intent(HelpDetailActivity.this, ContactUsActivity.class);
                    startActivityForResult(intent, 5);
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Não",
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.sendFeedback(objectId, useful);
                });

        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends the vote for any requestCode or resultCode, so coming back from the contact screen
        // records the no vote whether or not a message was sent.
        presenter.sendFeedback(objectId, useful);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the back animations take the place of the default
        // exit transition.
        overridePendingTransition(R.animator.animation_enterback, R.animator.animation_back);
    }

    @Override
    public void successListItens(ArrayList<ListHelpItens> listHelp) {

    }

    @Override
    public void successSendFeedback(String message) {
        MobUtils.showToast(this, "FeedBack enviado com sucesso");
        // Closes the detail screen once the vote is accepted.
        finish();
    }

    @Override
    public void showProgress() {
        // Blocks the back, yes and no views while a request runs, so the user cannot vote again or
        // leave mid-request; hideProgress unblocks them.
        disableButtons();
        TipoUberClienteApplication.mobUtils.setHideProgress(false);
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons() {
        back.setClickable(false);
        yes.setClickable(false);
        no.setClickable(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
        enableButtons();
    }

    /**
     * Restores clickability only. Icons disabled by a vote stay disabled, because
     * setEnabled(false) is left in place.
     */
    private void enableButtons() {
        back.setClickable(true);
        yes.setClickable(true);
        no.setClickable(true);
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }
}
