/*
 * Wires the views of a MapFragment's inflated layout into that fragment's fields and later clears
 * them. The constructor looks each view up by resource id under the given root, checks its type,
 * and writes it straight into a fragment field, so those fields must be visible from this package
 * rather than private. unbind undoes the same assignments and may run only once per binding; a
 * second call throws. Calls must go constructor first, then unbind, and the fragment fields hold
 * views only between the two.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves one fragment for one inflated layout; a new view tree needs a new instance, since unbind
 * leaves this one permanently cleared.
 */
public class MapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads a null value here as the sign that
     * clearing already happened.
     */
    private MapFragment target;

    /**
     * Every lookup searches under source, so source must be the root of the fragment's own layout;
     * a view with a matching id outside that tree is not found.
     */
    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field in its message, when
        // the id is missing under source or the found view is not an instance of the given class.
        // Lookups run top to bottom, so a failure part way leaves the earlier fields assigned and
        // the later ones untouched.
        target.mapsBg = Utils.findRequiredViewAsType(source, R.id.maps_bg, "field 'mapsBg'", ViewGroup.class);
        target.infoDialogImage = Utils.findRequiredViewAsType(source, R.id.info_dialog_image, "field 'infoDialogImage'", ImageView.class);
        target.infoDialogText = Utils.findRequiredViewAsType(source, R.id.info_dialog_text, "field 'infoDialogText'", TextView.class);
        // The type check is an instance check, so a Button in the layout still binds to this
        // TextView field because Button extends TextView; the reverse, a plain TextView where
        // Button is asked for as on the next line, throws.
        target.infoDialogButton = Utils.findRequiredViewAsType(source, R.id.info_dialog_button, "field 'infoDialogButton'", TextView.class);
        target.infoDialogButtonStart = Utils.findRequiredViewAsType(source, R.id.info_dialog_button_start, "field 'infoDialogButtonStart'", Button.class);
        target.layoutDialogInfo = Utils.findRequiredViewAsType(source, R.id.layout_dialog_info, "field 'layoutDialogInfo'", RelativeLayout.class);
        target.addressDialogButton = Utils.findRequiredViewAsType(source, R.id.address_dialog_button, "field 'addressDialogButton'", TextView.class);
        target.layoutDialogAddress = Utils.findRequiredViewAsType(source, R.id.layout_dialog_address, "field 'layoutDialogAddress'", RelativeLayout.class);
        // The class is written out in full because no import brings MapView in; the binding only
        // finds this view and makes no lifecycle calls on it.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", com.google.android.gms.maps.MapView.class);
        target.mapShadow = Utils.findRequiredViewAsType(source, R.id.map_shadow, "field 'mapShadow'", ImageView.class);
        // Declared as ViewGroup, so any layout container under this id passes the check, while a
        // single leaf view such as an ImageView throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.map_toolbar, "field 'toolbar'", ViewGroup.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.map_toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.map_toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.toolbarMessage = Utils.findRequiredViewAsType(source, R.id.map_toolbar_message, "field 'toolbarMessage'", ImageView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.map_address_layout, "field 'addressLayout'", CardView.class);
        target.destinyAddressText = Utils.findRequiredViewAsType(source, R.id.maps_destiny_address, "field 'destinyAddressText'", TextView.class);
        target.callDriverLayout = Utils.findRequiredViewAsType(source, R.id.map_call_driver_layout, "field 'callDriverLayout'", ViewGroup.class);
        // The pager and its indicator are bound as two separate views; connecting the indicator to
        // the pager is not done here.
        target.vehicleViewPager = Utils.findRequiredViewAsType(source, R.id.vehicle_view_pager, "field 'vehicleViewPager'", ViewPager.class);
        target.indicatorPager = Utils.findRequiredViewAsType(source, R.id.indicator_vehicle_pager, "field 'indicatorPager'", CirclePageIndicator.class);
        target.buttonRequestDriver = Utils.findRequiredViewAsType(source, R.id.map_call_driver_button, "field 'buttonRequestDriver'", Button.class);
        target.callDriverCardLayout = Utils.findRequiredViewAsType(source, R.id.map_call_driver_cards, "field 'callDriverCardLayout'", ViewGroup.class);
        target.callDriverCardLayoutYes = Utils.findRequiredViewAsType(source, R.id.map_call_driver_cards_yes, "field 'callDriverCardLayoutYes'", ViewGroup.class);
        target.callDriverCardImg = Utils.findRequiredViewAsType(source, R.id.map_card_img, "field 'callDriverCardImg'", ImageView.class);
        target.callDriverCardText = Utils.findRequiredViewAsType(source, R.id.map_card_text, "field 'callDriverCardText'", TextView.class);
        target.callDriverCoupon = Utils.findRequiredViewAsType(source, R.id.map_call_driver_coupon, "field 'callDriverCoupon'", TextView.class);
        target.progressRideLayout = Utils.findRequiredViewAsType(source, R.id.map_ride_progress_layout, "field 'progressRideLayout'", ViewGroup.class);
        target.timeRideText = Utils.findRequiredViewAsType(source, R.id.map_time_text, "field 'timeRideText'", TextView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.map_time_layout, "field 'timeLayout'", ViewGroup.class);
        target.driverInfoLayout = Utils.findRequiredViewAsType(source, R.id.map_driver_info_layout, "field 'driverInfoLayout'", ViewGroup.class);
        target.nameDriverText = Utils.findRequiredViewAsType(source, R.id.map_driver_info_name, "field 'nameDriverText'", TextView.class);
        target.carDriverText = Utils.findRequiredViewAsType(source, R.id.map_driver_info_car, "field 'carDriverText'", TextView.class);
        // CircleImageView, StarRatingBar, CirclePageIndicator and FloatingActionButton come from
        // outside the Android framework, so the layout must declare these same classes or
        // subclasses of them, not plain ImageView or View tags, or the type check fails.
        target.imgDriver = Utils.findRequiredViewAsType(source, R.id.map_driver_info_img, "field 'imgDriver'", CircleImageView.class);
        target.messageDriverButton = Utils.findRequiredViewAsType(source, R.id.map_driver_info_message, "field 'messageDriverButton'", ImageView.class);
        target.callDriverButton = Utils.findRequiredViewAsType(source, R.id.map_driver_info_call, "field 'callDriverButton'", ImageView.class);
        target.callDriverAlertMessage = Utils.findRequiredViewAsType(source, R.id.map_driver_alert_message, "field 'callDriverAlertMessage'", ImageView.class);
        target.closeAddress = Utils.findRequiredViewAsType(source, R.id.close_address, "field 'closeAddress'", ImageView.class);
        target.buttonCancelRide = Utils.findRequiredViewAsType(source, R.id.map_cancel_ride_button, "field 'buttonCancelRide'", TextView.class);
        target.progressLocationLayout = Utils.findRequiredViewAsType(source, R.id.map_progress_location_layout, "field 'progressLocationLayout'", CardView.class);
        target.progressLocationImg = Utils.findRequiredViewAsType(source, R.id.map_progress_location_img, "field 'progressLocationImg'", ImageView.class);
        target.progressLocationAddress = Utils.findRequiredViewAsType(source, R.id.map_progress_location_address, "field 'progressLocationAddress'", TextView.class);
        target.progressLocationCity = Utils.findRequiredViewAsType(source, R.id.map_progress_location_city, "field 'progressLocationCity'", TextView.class);
        target.cancelCoupon = Utils.findRequiredViewAsType(source, R.id.cancel_coupon, "field 'cancelCoupon'", ImageView.class);
        target.mapSos = Utils.findRequiredViewAsType(source, R.id.map_sos, "field 'mapSos'", TextView.class);
        target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigation_button, "field 'navigationButton'", FloatingActionButton.class);
        target.rootFrame = Utils.findRequiredViewAsType(source, R.id.rootFrame, "field 'rootFrame'", ViewGroup.class);
        target.callDriverText = Utils.findRequiredViewAsType(source, R.id.call_text, "field 'callDriverText'", TextView.class);
        target.chatDriverText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'chatDriverText'", TextView.class);
        target.headerRateUser = Utils.findRequiredViewAsType(source, R.id.header_rate_user, "field 'headerRateUser'", StarRatingBar.class);
        // AppCompatTextView is narrower than TextView: the view under this id must be that class
        // or a subclass, so a text view of another kind here makes the lookup throw.
        target.originText = Utils.findRequiredViewAsType(source, R.id.origin_text, "field 'originText'", AppCompatTextView.class);
        target.destinationText = Utils.findRequiredViewAsType(source, R.id.destination_text, "field 'destinationText'", AppCompatTextView.class);
        target.bottomSheetClick = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_click, "field 'bottomSheetClick'", RelativeLayout.class);
        target.plateTextView = Utils.findRequiredViewAsType(source, R.id.map_driver_plate_car, "field 'plateTextView'", TextView.class);
        target.carColorImg = Utils.findRequiredViewAsType(source, R.id.car_color_img, "field 'carColorImg'", ImageView.class);
        target.commomLayout = Utils.findRequiredViewAsType(source, R.id.commom_layout, "field 'commomLayout'", ViewGroup.class);
        target.movaLayout = Utils.findRequiredViewAsType(source, R.id.mova_layout, "field 'movaLayout'", ViewGroup.class);
        target.driverAlertMessageMova = Utils.findRequiredViewAsType(source, R.id.map_driver_alert_message_mova, "field 'driverAlertMessageMova'", ImageView.class);
        target.dialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'dialogImg'", ImageView.class);
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
        target.location_button = Utils.findRequiredViewAsType(source, R.id.location_button, "field 'location_button'", FloatingActionButton.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
        target.ivProgressOnTheWay = Utils.findRequiredViewAsType(source, R.id.iv_line_on_the_way, "field 'ivProgressOnTheWay'", ImageView.class);
        target.ivProgressCallDriver = Utils.findRequiredViewAsType(source, R.id.iv_line_call_driver, "field 'ivProgressCallDriver'", ImageView.class);
        // Last lookup; once construction returns, every field above holds a non-null view of the
        // requested type.
        target.bonus_info = Utils.findRequiredViewAsType(source, R.id.bonus_info, "field 'bonus_info'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared first while the fragment stays reachable
        // for the nulling below.
        MapFragment target = this.target;
        // A second unbind on the same instance lands here and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to views of the old layout; from here on these fields
        // read null, so fragment code touching them after unbind fails with a NullPointerException
        // unless it checks first.
        target.mapsBg = null;
        target.infoDialogImage = null;
        target.infoDialogText = null;
        target.infoDialogButton = null;
        target.infoDialogButtonStart = null;
        target.layoutDialogInfo = null;
        target.addressDialogButton = null;
        target.layoutDialogAddress = null;
        target.mapView = null;
        target.mapShadow = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.toolbarBack = null;
        target.toolbarMessage = null;
        target.addressLayout = null;
        target.destinyAddressText = null;
        target.callDriverLayout = null;
        target.vehicleViewPager = null;
        target.indicatorPager = null;
        target.buttonRequestDriver = null;
        target.callDriverCardLayout = null;
        target.callDriverCardLayoutYes = null;
        target.callDriverCardImg = null;
        target.callDriverCardText = null;
        target.callDriverCoupon = null;
        target.progressRideLayout = null;
        target.timeRideText = null;
        target.timeLayout = null;
        target.driverInfoLayout = null;
        target.nameDriverText = null;
        target.carDriverText = null;
        target.imgDriver = null;
        target.messageDriverButton = null;
        target.callDriverButton = null;
        target.callDriverAlertMessage = null;
        target.closeAddress = null;
        target.buttonCancelRide = null;
        target.progressLocationLayout = null;
        target.progressLocationImg = null;
        target.progressLocationAddress = null;
        target.progressLocationCity = null;
        target.cancelCoupon = null;
        target.mapSos = null;
        target.navigationButton = null;
        target.rootFrame = null;
        target.callDriverText = null;
        target.chatDriverText = null;
        target.headerRateUser = null;
        target.originText = null;
        target.destinationText = null;
        target.bottomSheetClick = null;
        target.plateTextView = null;
        target.carColorImg = null;
        target.commomLayout = null;
        target.movaLayout = null;
        target.driverAlertMessageMova = null;
        target.dialogImg = null;
        target.dialogTitle = null;
        target.dialogText = null;
        target.location_button = null;
        target.ivProgress = null;
        target.ivProgressOnTheWay = null;
        target.ivProgressCallDriver = null;
        // Mirrors the last constructor assignment; a field added to the constructor needs a
        // matching line here or its view stays referenced after unbind.
        target.bonus_info = null;
    }
}
