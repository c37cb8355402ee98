/*
 * ButterKnife binding for the CarOptionsFragment activity: it fills each @BindView field from the
 * activity's window and clears them in unbind, which may be called only once.
 */
package com.br.galrorex.mobdrivecliente.car_options;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class CarOptionsFragment_ViewBinding implements Unbinder {
  private CarOptionsFragment target;

  /**
   * Activity form used by ButterKnife.bind(this): it searches the whole window decor view, so
   * setContentView must already have run or the required lookups fail.
   */
  public CarOptionsFragment_ViewBinding(CarOptionsFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or of the wrong view class, so the layout must define
   * all ten ids.
   */
  public CarOptionsFragment_ViewBinding(CarOptionsFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textCapacity = Utils.findRequiredViewAsType(source, R.id.text_capacity, "field 'textCapacity'", TextView.class);
    target.textValuePrice = Utils.findRequiredViewAsType(source, R.id.text_value_price, "field 'textValuePrice'", TextView.class);
    target.textValueTime = Utils.findRequiredViewAsType(source, R.id.text_value_time, "field 'textValueTime'", TextView.class);
    target.textValueCapacity = Utils.findRequiredViewAsType(source, R.id.text_value_capacity, "field 'textValueCapacity'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    CarOptionsFragment target = this.target;
    // Guards against clearing twice; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them must run
    // before unbind.
    target.imageView = null;
    target.guideline = null;
    target.textPrice = null;
    target.textTime = null;
    target.textCapacity = null;
    target.textValuePrice = null;
    target.textValueTime = null;
    target.textValueCapacity = null;
    target.textDescription = null;
    target.btnBack = null;
  }
}
