/*
 * Looks up every view that HomeActivity marks with @BindView inside a root view, casts each to its
 * field type and stores it in the activity, then clears all those fields again on unbind.
 */
package com.br.galrorex.mobdrivecliente.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.home_login_button, "field 'loginButton'", TextView.class);
    target.signupButton = Utils.findRequiredViewAsType(source, R.id.home_signup_button, "field 'signupButton'", Button.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.homeCnpj = Utils.findRequiredViewAsType(source, R.id.numbers, "field 'homeCnpj'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.signupButton = null;
    target.logoImageView = null;
    target.relativeLayout = null;
    target.version = null;
    target.homeCnpj = null;
  }
}
