/*
 * Fills the ten @BindView fields of LetsNetwork from a root view and clears them on unbind;
 * ButterKnife.bind(this) in onCreate creates this class by reflection.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Holds the activity only between construction and unbind; a null target marks a binder that has
 * already been used up.
 */
public class LetsNetwork_ViewBinding implements Unbinder {
  private LetsNetwork target;

  public LetsNetwork_ViewBinding(LetsNetwork target) {
    // Falls back to the decor view as root, which is the root used when binding from an activity.
    this(target, target.getWindow().getDecorView());
  }

  public LetsNetwork_ViewBinding(LetsNetwork target, View source) {
    this.target = target;

    // Any id missing from the inflated layout, or bound to a view of another class, makes
    // construction throw with the field name.
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.letsDriverOption = Utils.findRequiredViewAsType(source, R.id.lets_driver_option, "field 'letsDriverOption'", Button.class);
    // This field needs a MoneyTextView, not a plain TextView, because the activity calls setAmount
    // on it.
    target.letsTotalWinTextview = Utils.findRequiredViewAsType(source, R.id.lets_total_win_textview, "field 'letsTotalWinTextview'", MoneyTextView.class);
    target.letsTotalWinTextviewConstant = Utils.findRequiredViewAsType(source, R.id.lets_total_win_textview_constant, "field 'letsTotalWinTextviewConstant'", TextView.class);
    target.financeImage = Utils.findRequiredViewAsType(source, R.id.finance_image, "field 'financeImage'", ImageView.class);
    target.letsFinance = Utils.findRequiredViewAsType(source, R.id.lets_finance, "field 'letsFinance'", CardView.class);
    target.letsRecycler = Utils.findRequiredViewAsType(source, R.id.lets_recycler, "field 'letsRecycler'", RecyclerView.class);
    target.letsRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.lets_recycler_layout, "field 'letsRecyclerLayout'", CardView.class);
    target.hasGanhoImg = Utils.findRequiredViewAsType(source, R.id.has_ganho_img, "field 'hasGanhoImg'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LetsNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    // After this the activity's view fields are null, so any activity method that reads them
    // afterwards gets null.
    target.buttonBack = null;
    target.letsDriverOption = null;
    target.letsTotalWinTextview = null;
    target.letsTotalWinTextviewConstant = null;
    target.financeImage = null;
    target.letsFinance = null;
    target.letsRecycler = null;
    target.letsRecyclerLayout = null;
    target.hasGanhoImg = null;
    target.emptyLayout = null;
  }
}
