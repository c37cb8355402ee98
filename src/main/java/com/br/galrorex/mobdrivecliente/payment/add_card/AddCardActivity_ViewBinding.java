/*
 * Wires the @BindView fields of AddCardActivity to the views in its layout and clears them again.
 * ButterKnife.bind(this) in AddCardActivity.onCreate relies on this class. The constructor looks
 * up each view id under the source view and assigns it to the matching field, so every field is
 * non-null once binding returns. unbind reverses that by nulling each field and the target
 * reference. Any view field added to the activity needs a matching line in both the constructor
 * and unbind.
 */
package com.br.galrorex.mobdrivecliente.payment.add_card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name goes into that exception's message.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.cardlib_btnconfirm, "field 'confirm'", Button.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.cardlib_edittext_code, "field 'code'", MaskedEditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.cardlib_edittext_date, "field 'date'", MaskedEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cardlib_edittext_name, "field 'name'", MaskedEditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.cardlib_edittext_number, "field 'number'", MaskedEditText.class);
    target.nameOnImage = Utils.findRequiredViewAsType(source, R.id.cardlib_name, "field 'nameOnImage'", TextView.class);
    target.numberOnImage = Utils.findRequiredViewAsType(source, R.id.cardlib_number, "field 'numberOnImage'", TextView.class);
    target.dateOnImage = Utils.findRequiredViewAsType(source, R.id.cardlib_date, "field 'dateOnImage'", TextView.class);
    target.cardtype = Utils.findRequiredViewAsType(source, R.id.cardlib_cardtypeimage, "field 'cardtype'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardlib_imagecardlayout, "field 'cardLayout'", ViewGroup.class);
    target.cardSilver = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'cardSilver'", ImageView.class);
    target.codeOnImage = Utils.findRequiredViewAsType(source, R.id.cardlib_textview_codeonimage, "field 'codeOnImage'", TextView.class);
    target.nameHolder = Utils.findRequiredViewAsType(source, R.id.cardlib_nameholder, "field 'nameHolder'", TextView.class);
    target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.cardlib_cpf_edittext, "field 'cpf'", MaskedEditText.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.add_card_done, "field 'done'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
    target.brandSpinner = Utils.findRequiredViewAsType(source, R.id.brand_spinner, "field 'brandSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.code = null;
    target.date = null;
    target.name = null;
    target.number = null;
    target.nameOnImage = null;
    target.numberOnImage = null;
    target.dateOnImage = null;
    target.cardtype = null;
    target.cardLayout = null;
    target.cardSilver = null;
    target.codeOnImage = null;
    target.nameHolder = null;
    target.expire = null;
    target.cpf = null;
    target.done = null;
    target.back = null;
    target.brandSpinner = null;
  }
}
