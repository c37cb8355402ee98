/*
 * Assigns HelpDetailActivity's eight view fields from their ids and nulls all of them on unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be set
 * on the window before it runs. Each lookup throws when an id is missing or the view has another
 * type, and the message names the field. The activity reads these fields in onCreate, so the
 * binding must finish before that code runs.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.help_detail_imageview_back, "field 'back'", ImageView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.helpdetail_textview_answer, "field 'answer'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.helpdetail_textview_question, "field 'question'", TextView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.helpdetail_imageview_yes, "field 'yes'", ImageView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.helpdetail_imageview_no, "field 'no'", ImageView.class);
    target.helpdetailTextviewYes = Utils.findRequiredViewAsType(source, R.id.helpdetail_textview_yes, "field 'helpdetailTextviewYes'", TextView.class);
    target.helpdetailTextviewNo = Utils.findRequiredViewAsType(source, R.id.helpdetail_textview_no, "field 'helpdetailTextviewNo'", TextView.class);
    // The ivProgress field is filled from the iv_line id; HelpDetailActivity wraps this view in
    // MobUtils for its progress display.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    // Unbinding works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.answer = null;
    target.question = null;
    target.yes = null;
    target.no = null;
    target.helpdetailTextviewYes = null;
    target.helpdetailTextviewNo = null;
    target.ivProgress = null;
  }
}
