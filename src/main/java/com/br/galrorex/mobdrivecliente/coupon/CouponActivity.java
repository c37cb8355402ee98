/*
 * Shows the signed-in user's indication code and the discounts earned through it, and lets the
 * user share the code, copy it or, for some app types, edit it. onCreate binds the views, starts
 * in the empty state, creates a CouponPresenterImp and asks it for the discount list. The
 * presenter answers through the CouponView callbacks implemented here. Each request runs between
 * showProgress and hideProgress. These disable and re-enable the share button, the back button and
 * the code text, so none of them can be used while the progress indicator is up.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.Discount;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.ListDiscounts;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity implements CouponView{

    @BindView(R.id.discounts_list)
    RecyclerView discountsRecycler;
    CouponAdapter adapter;
    /**
     * Replaced on each successful list response and handed straight to a new CouponAdapter.
     */
    ArrayList<Discount> discountsList;
    @BindView(R.id.discount_button)
    Button buttonShare;
    @BindView(R.id.discount_code)
    TextView codeText;
    @BindView(R.id.discount_total)
    TextView totalConfirmText;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.iv_line)
    ImageView ivProgress;

    CouponPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind(this) goes through CouponActivity_ViewBinding, which searches the
        // window's decor view, so every bound id must exist in the layout by this point.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The screen starts in the empty state, and successListDiscounts switches to the list only
        // when at least one discount arrives.
        discountsRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar);
        // Replaces the application-wide MobUtils with one built on this screen's ivProgress.
        // showProgress and hideProgress reach it through this static field and skip it while it is
        // null.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);
        setSupportActionBar(toolbar);

        buttonBack.setOnClickListener(view -> onBackPressed());

        presenter = new CouponPresenterImp(this);
        // With no current user, the code text keeps whatever the layout gives it.
        if (TipoUberClienteApplication.currentUser != null) {
            codeText.setText(TipoUberClienteApplication.currentUser.getIndicationCode());
        }

        // The layout manager is set before the request starts, so the adapter created on success
        // has one to lay out its rows.
        discountsRecycler.setLayoutManager(new LinearLayoutManager(this));

        presenter.listUserDiscounts();

        // The share text is fetched from the server on each tap. successGetText opens the share
        // sheet once it arrives.
        buttonShare.setOnClickListener(view -> presenter.getText());

        codeText.setOnClickListener(view -> {
            // Tapping the code opens the edit dialog only for app types "lets", "yes" and "XXX".
            // Other app types get no tap action, and the check below strips their drawables.
            if(TipoUberClienteApplication.getAppContext().getResources()
                    .getString(R.string.app_type).equals("lets") ||
                    TipoUberClienteApplication.getAppContext().getResources()
                            .getString(R.string.app_type).equals("yes") ||
                    TipoUberClienteApplication.getAppContext().getResources()
                            .getString(R.string.app_type).equals("XXX")) {
                showEditCodeDialog();
            }
        });

        codeText.setOnLongClickListener(v -> {
            // Copies the text on screen rather than the stored user code, so after a successful
            // edit the new code is the one copied.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("indicationCode", codeText.getText().toString());
            clipboard.setPrimaryClip(clip);

            MobUtils.showToast(this, "Copiado para a área de transferência");

            // Returning true consumes the long press, so no edit dialog follows the copy.
            return true;
        });

        ClickGuard.guard(buttonShare);
        // This is the negation of the check above. App types that cannot edit the code lose the
        // compound drawables on the code text.
        if(!TipoUberClienteApplication.getAppContext().getResources()
                .getString(R.string.app_type).equals("lets") &&
                !TipoUberClienteApplication.getAppContext().getResources()
                    .getString(R.string.app_type).equals("yes") &&
                !TipoUberClienteApplication.getAppContext().getResources()
                        .getString(R.string.app_type).equals("XXX")) {
            codeText.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void successListDiscounts(ListDiscounts discounts) {
        // An empty list keeps the empty view. A non-empty one shows the list through a fresh
        // CouponAdapter.
        if (discounts.getDiscounts().size() > 0) {
            emptyView.setVisibility(View.GONE);
            discountsRecycler.setVisibility(View.VISIBLE);
            discountsList = discounts.getDiscounts();
            adapter = new CouponAdapter(this, discountsList);
            discountsRecycler.setAdapter(adapter);
            // The label follows the server's total, not the list size. A total of 3 gives "3 "
            // plus the confirmed string, while 1 or 0 gives the confirmadooo string.
            if (discounts.getTotalDiscounts() > 1) {
                totalConfirmText.setText(discounts.getTotalDiscounts()+" "+getString(R.string.confirmed));
            } else {
                totalConfirmText.setText(discounts.getTotalDiscounts()+" "+getString(R.string.confirmadooo));
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            discountsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // The buttons are disabled before the indicator appears, so a tap can't start a second
        // request or leave the screen mid-request.
        disableButtons();

        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons() {
        // Both enabled and clickable are cleared on the back image and the code text, which carry
        // click listeners.
        buttonShare.setEnabled(false);
        buttonBack.setEnabled(false);
        buttonBack.setClickable(false);
        codeText.setEnabled(false);
        codeText.setClickable(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }

        // The buttons are re-enabled even when no MobUtils is set, so the screen never stays
        // locked after a response or error.
        enableButtons();
    }

    private void enableButtons() {
        buttonShare.setEnabled(true);
        buttonBack.setEnabled(true);
        buttonBack.setClickable(true);
        codeText.setEnabled(true);
        codeText.setClickable(true);
    }

    @Override
    public void successGetText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // Wrapped in a chooser titled "Compartilhar usando", so the user picks the target app each
        // time.
        startActivity(Intent.createChooser(sendIntent, "Compartilhar usando"));
    }

    @Override
    public void successEditCode(String code) {
        // Only the shown text changes here. The edit dialog still pre-fills from currentUser.
        codeText.setText(code);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // hideProgress runs on both pause and stop, so the indicator is gone and the buttons are
        // usable when the screen returns. A late response calls hideProgress again.
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
    }

    private void showEditCodeDialog() {
        //Criar o objeto AlertDialog
        final EditText input = new EditText(this);
        input.setSingleLine();
        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        input.setLayoutParams(params);
        container.addView(input);

        // The field is pre-filled only when a user and a code exist, and is otherwise left blank.
        if (TipoUberClienteApplication.currentUser != null && TipoUberClienteApplication.currentUser.getIndicationCode() != null) {
            input.setText(TipoUberClienteApplication.currentUser.getIndicationCode());
        }

        //Configura o título do Dialog
        new AlertDialog.Builder(this)
                .setTitle("Editar código de indicação")
                .setMessage("Insira o novo código")
                .setView(container)
                //Botão "OK"
                .setPositiveButton("ok", (dialog, which) -> {
                    //Atualizar texto
                    presenter.updateCode(input.getText().toString());
                })
                //Botão "Cancelar"
                .setNegativeButton(getString(R.string.cancelar), null)
                .create()
                .show();
    }
}
