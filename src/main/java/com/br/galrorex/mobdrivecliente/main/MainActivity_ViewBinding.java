/*
 * Fills MainActivity's view fields from a root view by id and empties them again on unbind. The
 * one-argument constructor takes the window's decor view as the root, so MainActivity's layout
 * must be in place first. Each lookup goes through findRequiredViewAsType, which fails and names
 * the quoted field when an id is missing or the view's class differs. unbind works once and then
 * throws.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // fragmentMapContainer and mainLayout are typed as ViewGroup, so any layout class in the XML
    // passes the type check.
    target.fragmentMapContainer = Utils.findRequiredViewAsType(source, R.id.fragment_map_container, "field 'fragmentMapContainer'", ViewGroup.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ViewGroup.class);
    // Drawer header: the picture as a CircleImageView, the rating as the app's own StarRatingBar
    // and the name as an AppCompatTextView; each view in the layout must be that class or a
    // subclass of it.
    target.headerImgUser = Utils.findRequiredViewAsType(source, R.id.header_img_user, "field 'headerImgUser'", CircleImageView.class);
    target.headerRateBar = Utils.findRequiredViewAsType(source, R.id.header_rate_user, "field 'headerRateBar'", StarRatingBar.class);
    target.headerNameUser = Utils.findRequiredViewAsType(source, R.id.header_name_user, "field 'headerNameUser'", AppCompatTextView.class);
    // Menu rows bound as LinearLayout, one per destination from map to exit.
    target.navMap = Utils.findRequiredViewAsType(source, R.id.nav_map, "field 'navMap'", LinearLayout.class);
    target.navProfile = Utils.findRequiredViewAsType(source, R.id.nav_profile, "field 'navProfile'", LinearLayout.class);
    target.navHistory = Utils.findRequiredViewAsType(source, R.id.nav_history, "field 'navHistory'", LinearLayout.class);
    target.navPay = Utils.findRequiredViewAsType(source, R.id.nav_pay, "field 'navPay'", LinearLayout.class);
    target.navCoupon = Utils.findRequiredViewAsType(source, R.id.nav_coupon, "field 'navCoupon'", LinearLayout.class);
    target.navSupport = Utils.findRequiredViewAsType(source, R.id.nav_support, "field 'navSupport'", LinearLayout.class);
    target.navShare = Utils.findRequiredViewAsType(source, R.id.nav_share, "field 'navShare'", LinearLayout.class);
    target.navWoman = Utils.findRequiredViewAsType(source, R.id.nav_woman, "field 'navWoman'", LinearLayout.class);
    target.navExit = Utils.findRequiredViewAsType(source, R.id.nav_exit, "field 'navExit'", LinearLayout.class);
    // Icon and label pairs for six of those rows, in the same order as the rows above; share,
    // woman and exit have no pair bound here.
    target.navMapImg = Utils.findRequiredViewAsType(source, R.id.nav_map_img, "field 'navMapImg'", ImageView.class);
    target.navMapText = Utils.findRequiredViewAsType(source, R.id.nav_map_text, "field 'navMapText'", TextView.class);
    target.navProfileImg = Utils.findRequiredViewAsType(source, R.id.nav_profile_img, "field 'navProfileImg'", ImageView.class);
    target.navProfileText = Utils.findRequiredViewAsType(source, R.id.nav_profile_text, "field 'navProfileText'", TextView.class);
    target.navHistoryImg = Utils.findRequiredViewAsType(source, R.id.nav_history_img, "field 'navHistoryImg'", ImageView.class);
    target.navHistoryText = Utils.findRequiredViewAsType(source, R.id.nav_history_text, "field 'navHistoryText'", TextView.class);
    target.navPayImg = Utils.findRequiredViewAsType(source, R.id.nav_pay_img, "field 'navPayImg'", ImageView.class);
    target.navPayText = Utils.findRequiredViewAsType(source, R.id.nav_pay_text, "field 'navPayText'", TextView.class);
    target.navCouponImg = Utils.findRequiredViewAsType(source, R.id.nav_coupon_img, "field 'navCouponImg'", ImageView.class);
    target.navCouponText = Utils.findRequiredViewAsType(source, R.id.nav_coupon_text, "field 'navCouponText'", TextView.class);
    target.navSupportImg = Utils.findRequiredViewAsType(source, R.id.nav_support_img, "field 'navSupportImg'", ImageView.class);
    target.navSupportText = Utils.findRequiredViewAsType(source, R.id.nav_support_text, "field 'navSupportText'", TextView.class);
    // navView is the NavigationView itself; the rows above are looked up from the same root, not
    // from inside it.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The network row, its label and its icon are bound as a group, like the lets group further
    // down.
    target.navNetwork = Utils.findRequiredViewAsType(source, R.id.nav_network, "field 'navNetwork'", LinearLayout.class);
    target.navNetworkText = Utils.findRequiredViewAsType(source, R.id.nav_network_text, "field 'navNetworkText'", TextView.class);
    target.navNetworkImg = Utils.findRequiredViewAsType(source, R.id.nav_network_img, "field 'navNetworkImg'", ImageView.class);
    // The toolbar id is taken from the com.br.galrorex.projetoxcliente R class instead of this
    // package's R, so that class must be on the compile path and the id must exist in the inflated
    // layout.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.br.galrorex.projetoxcliente.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // appVersion is a plain TextView; womanSwitch must be a SwitchCompat or a subclass of it in
    // the layout.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.womanSwitch = Utils.findRequiredViewAsType(source, R.id.woman_switch, "field 'womanSwitch'", SwitchCompat.class);
    target.mapsBg = Utils.findRequiredViewAsType(source, R.id.maps_bg, "field 'mapsBg'", ViewGroup.class);
    // Icon, label and row of the lets group, bound in a different order from the network group:
    // image and text come before the row.
    target.navLetsImg = Utils.findRequiredViewAsType(source, R.id.nav_lets_img, "field 'navLetsImg'", ImageView.class);
    target.navLetsText = Utils.findRequiredViewAsType(source, R.id.nav_lets_text, "field 'navLetsText'", TextView.class);
    target.navLetsNetwork = Utils.findRequiredViewAsType(source, R.id.nav_lets_network, "field 'navLetsNetwork'", LinearLayout.class);
    // drawerControll is bound from the nav_icon id, so the field name and the id name differ.
    target.drawerControll = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'drawerControll'", ImageView.class);
    // iv_line is the same id LoginActivity binds as its progress image; here it is held as
    // ivProgress for this screen.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.rootFrame, "field 'rootFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw at once instead of nulling
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding needs an entry in both
    // lists.
    target.toolbarTitle = null;
    target.fragmentMapContainer = null;
    target.mainLayout = null;
    target.headerImgUser = null;
    target.headerRateBar = null;
    target.headerNameUser = null;
    target.navMap = null;
    target.navProfile = null;
    target.navHistory = null;
    target.navPay = null;
    target.navCoupon = null;
    target.navSupport = null;
    target.navShare = null;
    target.navWoman = null;
    target.navExit = null;
    target.navMapImg = null;
    target.navMapText = null;
    target.navProfileImg = null;
    target.navProfileText = null;
    target.navHistoryImg = null;
    target.navHistoryText = null;
    target.navPayImg = null;
    target.navPayText = null;
    target.navCouponImg = null;
    target.navCouponText = null;
    target.navSupportImg = null;
    target.navSupportText = null;
    target.navView = null;
    target.navNetwork = null;
    target.navNetworkText = null;
    target.navNetworkImg = null;
    target.appBar = null;
    target.toolbar = null;
    target.appVersion = null;
    target.womanSwitch = null;
    target.mapsBg = null;
    target.navLetsImg = null;
    target.navLetsText = null;
    target.navLetsNetwork = null;
    target.drawerControll = null;
    target.ivProgress = null;
    target.rootFrame = null;
  }
}
