/*
 * Looks up each view of the history detail screen by resource id and stores it in a field of
 * HistoryDetailActivity, then clears those same fields on unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument form accepts any root view. Each lookup
 * requires the view to exist with the given type, so a layout lacking one of these ids fails when
 * binding, not later when the field is used. The target reference is kept until unbind, which may
 * run only once per binding.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fabiomsr.moneytextview.MoneyTextView;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private HistoryDetailActivity target;

  /**
   * Binds against the whole activity window, so the content view must already be set before this
   * runs or the lookups find nothing and throw.
   */
  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, and every id below must be found under source. The quoted
   * description passed with each lookup names the field in the exception thrown when a view is
   * missing or has the wrong class.
   */
  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the class given as the last argument, so the field type
    // in the activity must accept that class; for example driverImage is found as a
    // CircleImageView and itemPrice as a MoneyTextView.
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageView.class);
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.history_detail_map_image_view, "field 'mapImageView'", ImageView.class);
    target.driverLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_driver_layout, "field 'driverLayout'", ViewGroup.class);
    target.driverImage = Utils.findRequiredViewAsType(source, R.id.history_detail_driver_img, "field 'driverImage'", CircleImageView.class);
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.history_detail_driver_name, "field 'driverNameTextView'", TextView.class);
    target.driverCarTextView = Utils.findRequiredViewAsType(source, R.id.history_detail_driver_car, "field 'driverCarTextView'", TextView.class);
    target.driverRateTextView = Utils.findRequiredViewAsType(source, R.id.history_detail_driver_rate, "field 'driverRateTextView'", TextView.class);
    // Section containers such as this one are bound only as ViewGroup, so any layout class can
    // carry these ids in the XML.
    target.cancelledLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_cancelled_layout, "field 'cancelledLayout'", ViewGroup.class);
    target.cancelledText = Utils.findRequiredViewAsType(source, R.id.recibo_cancelled, "field 'cancelledText'", TextView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_travel_info_layout, "field 'travelLayout'", ViewGroup.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.history_detail_item_price, "field 'itemPrice'", MoneyTextView.class);
    target.starRating = Utils.findRequiredViewAsType(source, R.id.history_detail_star_rate, "field 'starRating'", StarRatingBar.class);
    target.detailButton = Utils.findRequiredViewAsType(source, R.id.history_detail_detail_button, "field 'detailButton'", Button.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.history_detail_help_button, "field 'helpButton'", Button.class);
    target.reciboButton = Utils.findRequiredViewAsType(source, R.id.history_detail_recibo_button, "field 'reciboButton'", Button.class);
    // fragmentLayout is the one container bound as FrameLayout, so that id must be a FrameLayout
    // or a subclass in the layout.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_help_layout, "field 'helpLayout'", ViewGroup.class);
    // Two RecyclerViews are bound, this one and reciboRecycler further down; this binding only
    // finds them and sets no adapter.
    target.helpSmallRecycler = Utils.findRequiredViewAsType(source, R.id.help_small_recycler, "field 'helpSmallRecycler'", RecyclerView.class);
    target.helpSmallSendMessage = Utils.findRequiredViewAsType(source, R.id.help_small_send_message, "field 'helpSmallSendMessage'", TextView.class);
    target.reciboLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_recibo_layout, "field 'reciboLayout'", ViewGroup.class);
    target.reciboLayoutInfo = Utils.findRequiredViewAsType(source, R.id.recibo_layout_infos, "field 'reciboLayoutInfo'", ViewGroup.class);
    target.reciboShare = Utils.findRequiredViewAsType(source, R.id.recibo_share, "field 'reciboShare'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.history_detail_detail_layout, "field 'detailLayout'", ViewGroup.class);
    target.detailOriginText = Utils.findRequiredViewAsType(source, R.id.detail_origin_text, "field 'detailOriginText'", TextView.class);
    target.detailOriginTextSecondary = Utils.findRequiredViewAsType(source, R.id.detail_origin_text_secondary, "field 'detailOriginTextSecondary'", TextView.class);
    target.detailDestinyText = Utils.findRequiredViewAsType(source, R.id.detail_destiny_text, "field 'detailDestinyText'", TextView.class);
    target.detailDestinyTextSecondary = Utils.findRequiredViewAsType(source, R.id.detail_destiny_text_secondary, "field 'detailDestinyTextSecondary'", TextView.class);
    target.detailDayText = Utils.findRequiredViewAsType(source, R.id.detail_day_text, "field 'detailDayText'", TextView.class);
    target.detailDistanceText = Utils.findRequiredViewAsType(source, R.id.detail_distance_text, "field 'detailDistanceText'", TextView.class);
    target.detailDurationText = Utils.findRequiredViewAsType(source, R.id.detail_durantion_text, "field 'detailDurationText'", TextView.class);
    target.detailTimeText = Utils.findRequiredViewAsType(source, R.id.detail_time_text, "field 'detailTimeText'", TextView.class);
    target.receiptFile = Utils.findRequiredViewAsType(source, R.id.receipt_file, "field 'receiptFile'", ImageView.class);
    target.isRating = Utils.findRequiredViewAsType(source, R.id.history_detail_is_rate_text_view, "field 'isRating'", TextView.class);
    target.cancelledTextSystem = Utils.findRequiredViewAsType(source, R.id.cancelled_text_system, "field 'cancelledTextSystem'", TextView.class);
    target.reciboRecycler = Utils.findRequiredViewAsType(source, R.id.recibo_recycler, "field 'reciboRecycler'", RecyclerView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.history_detail_value_text_view_constant, "field 'textValue'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivProgress'", ImageView.class);
  }

  /**
   * Releases the view references so the activity no longer holds the views after unbinding. It may
   * be called at most once, and overrides must call through, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the activity even though
    // the local copy is used below.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be added to
    // this list, or its view stays referenced.
    target.back = null;
    target.mapImageView = null;
    target.driverLayout = null;
    target.driverImage = null;
    target.driverNameTextView = null;
    target.driverCarTextView = null;
    target.driverRateTextView = null;
    target.cancelledLayout = null;
    target.cancelledText = null;
    target.travelLayout = null;
    target.itemPrice = null;
    target.starRating = null;
    target.detailButton = null;
    target.helpButton = null;
    target.reciboButton = null;
    target.fragmentLayout = null;
    target.helpLayout = null;
    target.helpSmallRecycler = null;
    target.helpSmallSendMessage = null;
    target.reciboLayout = null;
    target.reciboLayoutInfo = null;
    target.reciboShare = null;
    target.detailLayout = null;
    target.detailOriginText = null;
    target.detailOriginTextSecondary = null;
    target.detailDestinyText = null;
    target.detailDestinyTextSecondary = null;
    target.detailDayText = null;
    target.detailDistanceText = null;
    target.detailDurationText = null;
    target.detailTimeText = null;
    target.receiptFile = null;
    target.isRating = null;
    target.cancelledTextSystem = null;
    target.reciboRecycler = null;
    target.textValue = null;
    target.ivProgress = null;
  }
}
