/*
 * Runs the passenger's map screen through the stages of a ride: picking a destination, choosing a
 * fare and payment, waiting for and following the driver, and resetting after completion or
 * cancellation. User taps and presenter callbacks (the MapView methods) end in showStep, which
 * switches layout groups for step 0 (idle map), 1 (request panel), 2 (driver on the way) and 3 (at
 * the destination). Route replies come back through successGetRoute into traceRoute, whose status
 * code decides which markers are drawn. Much of the state lives in static fields of
 * TipoUberClienteApplication (currentTravel, onTravel, travelTime, travelDistance, directions,
 * mobUtils), so other screens read and change the same travel. Travel status arrives as sticky
 * EventBus events, received only between onStart and onStop, and is routed through
 * successGetStatus.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.PassTravelUpdate;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.car_options.BottomCarFragment;
import com.br.galrorex.mobdrivecliente.chat.ChatActivity;
import com.br.galrorex.mobdrivecliente.help.HelpActivity;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.Coupon;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Vehicle;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.profile.passenger_profile.PassengerProfileActivity;
import com.br.galrorex.mobdrivecliente.rate.RateActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.search_driver.SearchDriverActivity;
import com.br.galrorex.mobdrivecliente.search_location.SearchLocationActivity;
import com.br.galrorex.mobdrivecliente.splash.Splash;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.FirebaseAnaliticsEvents;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.logicbeanzs.uberpolylineanimation.MapAnimator;
import com.parse.ParseUser;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, receives the map through OnMapReadyCallback, reverse-geocodes the
 * camera target when the camera stops, and opens the fare detail sheet when a fare page is
 * double-tapped.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback, MapView, GoogleMap.OnCameraIdleListener, VehiclePagerAdapter.OnDoubleClickListener {

    /**
     * Request code used by both the driver call and the SOS call when CALL_PHONE is not yet
     * granted; the tap that asks for the permission does not place the call, so the user taps
     * again after granting.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Request code for startResolutionForResult when the location settings check says the user
     * must change a setting.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0;
    /**
     * ID wall status values compared with currentUser.getIdWallStatus(); in the "princess" build
     * only ID_WALL_VALID lets the address card open the search screen.
     */
    private static final String ID_WALL_INVALID = "INVALID";
    private static final String ID_WALL_PENDENTE = "PENDENTE";
    private static final String ID_WALL_VALID = "VALID";
    /**
     * Width and height passed to MobUtils.getScaledBitmap for the passenger pin, the destination
     * pin and the assigned driver's pin.
     */
    private static final int PIN_WIDTH = 35;
    private static final int PIN_HEIGHT = 45;
    /**
     * Size for nearby-driver markers drawn by insertDriversOnMap, wider than tall, unlike the pin
     * size above.
     */
    private static final int DRIVER_PIN_WIDTH = 35;
    private static final int DRIVER_PIN_HEIGHT = 18;
    /**
     * Zoom used for general camera moves; zoomNavigation is used only when the navigation button
     * recenters on the driver.
     */
    private float zoom = 15;
    private float zoomNavigation = 17;
    /**
     * Duration in milliseconds passed to every animateCamera call in this class.
     */
    private static int SPEED_CAMERA_ANIMATE = 300;

    @BindView(R.id.mapView)
    com.google.android.gms.maps.MapView mapView;

    @BindView(R.id.map_call_driver_layout)
    ViewGroup callDriverLayout;
    /**
     * Attached to driverInfoLayout in onViewCreated; bottomSheetClick toggles it between expanded
     * and collapsed.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.bottom_sheet_click)
    RelativeLayout bottomSheetClick;
    @BindView(R.id.vehicle_view_pager)
    ViewPager vehicleViewPager;
    @BindView(R.id.indicator_vehicle_pager)
    CirclePageIndicator indicatorPager;
    @BindView(R.id.map_call_driver_button)
    Button buttonRequestDriver;
    @BindView(R.id.map_call_driver_cards)
    ViewGroup callDriverCardLayout;
    @BindView(R.id.map_call_driver_cards_yes)
    ViewGroup callDriverCardLayoutYes;
    @BindView(R.id.map_card_img)
    ImageView callDriverCardImg;
    @BindView(R.id.map_card_text)
    TextView callDriverCardText;
    @BindView(R.id.map_cancel_ride_button)
    TextView buttonCancelRide;
    @BindView(R.id.map_driver_info_call)
    ImageView callDriverButton;
    @BindView(R.id.map_driver_info_message)
    ImageView messageDriverButton;
    @BindView(R.id.message_text)
    TextView chatDriverText;
    @BindView(R.id.map_driver_alert_message_mova)
    ImageView driverAlertMessageMova;
    @BindView(R.id.location_button)
    FloatingActionButton location_button;
    @BindView(R.id.call_text)
    TextView callDriverText;
    @BindView(R.id.map_driver_info_layout)
    ViewGroup driverInfoLayout;

    @BindView(R.id.map_ride_progress_layout)
    ViewGroup progressRideLayout;

    @BindView(R.id.map_call_driver_coupon)
    TextView callDriverCoupon;
    @BindView(R.id.maps_bg)
    ViewGroup mapsBg;

    @BindView(R.id.maps_destiny_address)
    TextView destinyAddressText;

    /**
     * Three progress images; TipoUberClienteApplication.mobUtils is pointed at ivProgress on the
     * idle map, at ivProgressCallDriver on the request step and at ivProgressOnTheWay once a
     * driver is on the way.
     */
    @BindView(R.id.iv_line_call_driver)
    ImageView ivProgressCallDriver;
    @BindView(R.id.iv_line)
    ImageView ivProgress;
    @BindView(R.id.iv_line_on_the_way)
    ImageView ivProgressOnTheWay;

    //map progress layout
    @BindView(R.id.map_progress_location_layout)
    CardView progressLocationLayout;
    @BindView(R.id.map_progress_location_address)
    TextView progressLocationAddress;
    @BindView(R.id.map_progress_location_city)
    TextView progressLocationCity;
    @BindView(R.id.map_progress_location_img)
    ImageView progressLocationImg;

    //map progress driver layout
    @BindView(R.id.map_driver_info_img)
    CircleImageView imgDriver;
    @BindView(R.id.map_driver_info_name)
    TextView nameDriverText;
    @BindView(R.id.map_driver_info_car)
    TextView carDriverText;
    @BindView(R.id.map_driver_plate_car)
    TextView plateTextView;
    @BindView(R.id.map_driver_alert_message)
    ImageView callDriverAlertMessage;
    @BindView(R.id.header_rate_user)
    StarRatingBar headerRateUser;

    //map address layout
    @BindView(R.id.map_address_layout)
    CardView addressLayout;

    //map time layout
    @BindView(R.id.map_time_layout)
    ViewGroup timeLayout;

    @BindView(R.id.map_time_text)
    TextView timeRideText;
    /**
     * Driver arrival countdown created by startTimer after the driver-to-pickup route; cancelled
     * by cancelTimer whenever step 0 is shown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Payment card for the request, set by successGetCard or by the card picker result (result
     * code 2); the request button shows a toast and stops while it is null.
     */
    private Card selectedCard;

    //reveal animation root
    @BindView(R.id.rootFrame)
    ViewGroup rootFrame;

    //noDrivers dialog
    @BindView(R.id.address_dialog_button)
    TextView addressDialogButton;
    @BindView(R.id.layout_dialog_address)
    RelativeLayout layoutDialogAddress;
    @BindView(R.id.close_address)
    ImageView closeAddress;
    @BindView(R.id.dialog_img)
    ImageView dialogImg;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.commom_layout)
    ViewGroup commomLayout;
    @BindView(R.id.mova_layout)
    ViewGroup movaLayout;

    @BindView(R.id.navigation_button)
    FloatingActionButton navigationButton;

    //toolbar
    @BindView(R.id.map_toolbar)
    ViewGroup toolbar;
    @BindView(R.id.map_toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.map_toolbar_message)
    ImageView toolbarMessage;
    @BindView(R.id.map_toolbar_title)
    TextView toolbarTitle;

    //id status info dialog
    @BindView(R.id.layout_dialog_info)
    RelativeLayout layoutDialogInfo;
    @BindView(R.id.info_dialog_image)
    ImageView infoDialogImage;
    @BindView(R.id.info_dialog_text)
    TextView infoDialogText;
    @BindView(R.id.info_dialog_button)
    TextView infoDialogButton;
    @BindView(R.id.info_dialog_button_start)
    Button infoDialogButtonStart;

    @BindView(R.id.bonus_info)
    ImageView bonus_info;

    @BindView(R.id.map_shadow)
    ImageView mapShadow;

    @BindView(R.id.map_sos)
    TextView mapSos;

    @BindView(R.id.car_color_img)
    ImageView carColorImg;

    @BindView(R.id.destination_text)
    AppCompatTextView destinationText;
    @BindView(R.id.origin_text)
    AppCompatTextView originText;

    @BindView(R.id.cancel_coupon)
    ImageView cancelCoupon;

    /**
     * Assigned driver's marker. Null means the next markerDriver call adds a fresh marker and
     * centers on it; it is set to null wherever googleMap.clear removes every marker, so no method
     * moves a marker that is gone.
     */
    private Marker driverMarker;

    /**
     * Created in onViewCreated; every server call in this class goes through it and its replies
     * come back through the MapView callbacks.
     */
    private MapPresenter presenter;
    private Unbinder unbinder;
    private GoogleMap googleMap;
    /**
     * Fare list from the last successListTravelOptions; its base prices feed the coupon math and
     * its categories key the nearby-driver markers.
     */
    private List<Fare> vehicles;
    /**
     * Rebuilt on each fare list and each coupon change; its getFareSelected is what the request
     * button and the double-tap sheet read.
     */
    private VehiclePagerAdapter pagerAdapter;
    private MainActivity mainActivity;

    private View view;
    /**
     * Recent addresses from successListAddresses; indexed by position in callSearchLocation and
     * getRouteFromRecentAddress and passed whole to the search screen. Null until the first list
     * arrives.
     */
    private ArrayList<Address> addressArrayList;

    /**
     * Passenger pin. Null means markerLocation adds a new pin; otherwise it only moves this one.
     */
    private Marker locationMarker;

    /**
     * True while the no-drivers or driver-cancelled dialog is shown, false after
     * hideNoDriversDialog hides it; public so the host can read it.
     */
    public boolean isNoAddressShowing = false;

    /**
     * Set once successGetTravel runs; until then every location fix asks the presenter for the
     * travel status again.
     */
    private boolean travelStatusDone = false;
    private boolean mapsDone = false;

    /**
     * Set when the camera moves during a travel; while true, markerDriver stops recentering on an
     * existing driver marker. The navigation button clears it.
     */
    private boolean stopNavigation = false;
    /**
     * Set when the travel turns "onTheWay"; the next driver position then asks for a route from
     * the driver to the pickup, and the flag is cleared.
     */
    private boolean isFirstDriverLocation = false;
    /**
     * Nearby-driver markers grouped by lowercase fare category, so a category switch can take the
     * old ones off the map. Created in successListTravelOptions.
     */
    private HashMap<String, ArrayList<Marker>> driversMarkers;
    /**
     * Latest location fix; null until the first fix, and callSearchLocation and the request button
     * both need it.
     */
    private LatLng lastKnownLocation;
    private boolean hasCoupon = false;
    /**
     * True until markerLocation has moved the camera once; resetMap sets it again so the next pin
     * placement recenters and replays the reveal.
     */
    private boolean firstZoom = true;
    /**
     * Guards the reverse geocoding in onCameraIdle.
     */
    private boolean isSelectLocation = false;

    /**
     * Set by newUnreadMessage; openChat clears it and hides both unread badges.
     */
    private boolean haveMessage = false;
    /**
     * Coupon in use, set by successVerifyCoupon and cleared by cancelCoupon. When null, requests
     * send a null coupon id and -1.00 as the original value.
     */
    private Coupon selectedCoupon;
    /**
     * Discounted copies of vehicles shown in the pager while a coupon is applied; vehicles itself
     * keeps the base prices.
     */
    private List<Fare> vehiclesWithCoupon;
    /**
     * Either "noDrivers" or "cancel"; decides what the dialog's action button does.
     */
    private String type_cancel;
    /**
     * Travel a driver cancelled. While set, hideNoDriversDialog leaves the dialog open; the close
     * button confirms the cancellation with the presenter and clears it.
     */
    private Travel travelToCancell = null;
    /**
     * Location settings check plus continuous updates started in onMapReady; unsubscribed in
     * onDestroyView.
     */
    private Subscription locationSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_map, container, false);
        // Stops and then registers again the application-level user observer each time the view is
        // created.
        TipoUberClienteApplication.stopObserver();
        TipoUberClienteApplication.getUserObserver();
        // Binds every @BindView field to the inflated layout; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other host throws a ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        // onAttach runs before onCreateView, so the fragment's own mapsBg is still unbound here
        // and only the activity's cover is shown while the map loads.
        manageMapBg(true);
    }

    /**
     * Shows both loading covers (the activity's and this fragment's) when hasMap is true and hides
     * both when false; does nothing if the fragment is detached or the activity's cover is
     * unbound.
     */
    private void manageMapBg(boolean hasMap) {

        if (getActivity() != null) {
            if (((MainActivity) getActivity()).mapsBg != null) {
                if (hasMap) {
                    ((MainActivity) getActivity()).mapsBg.setVisibility(View.VISIBLE);
                    if (mapsBg != null) {
                        mapsBg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MainActivity) getActivity()).mapsBg.setVisibility(View.GONE);
                    if (mapsBg != null) {
                        mapsBg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The idle map starts with ivProgress as the progress image; later stages point mobUtils
        // at other images.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);
        // The MapView needs its host to forward lifecycle calls; here onCreate and onResume are
        // forwarded once at view creation, and getMapAsync then delivers the map to onMapReady.
        presenter = new MapPresenterImp(this);
        mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);
        this.view = view;
        // The request button stays dimmed and unclickable until successListTravelOptions has
        // fares.
        manageCallDriverButton(false);
        // Replaces any shared travel with an empty one, so every screen starts from a blank
        // request.
        TipoUberClienteApplication.currentTravel = new Travel();

        manageMapBg(true);

        setUpMovaLayout();

        // Recenters on the location last saved through MobUtils; does nothing until the first fix
        // has been saved.
        location_button.setOnClickListener(v -> {
            if (MobUtils.getCurrentLocation() != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MobUtils.getCurrentLocation(), zoom), SPEED_CAMERA_ANIMATE, null);
            }
        });

        movaLayout.setOnClickListener(v -> openChat());

        //bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(driverInfoLayout);

        // Opens the driver's profile by objectId, only when the shared travel already has a
        // driver.
        imgDriver.setOnClickListener(v -> {
            if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getDriver() != null) {
                Intent intent = new Intent(getActivity(), PassengerProfileActivity.class);
                intent.putExtra("objectId", TipoUberClienteApplication.currentTravel.getDriver().getObjectId());
                startActivity(intent);
            }
        });

        // Logs the "Emergency" analytics event only when currentUser is known, then always offers
        // the call dialog.
        mapSos.setOnClickListener(v -> {
            if (TipoUberClienteApplication.currentUser != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ParseUser.getCurrentUser().getObjectId());
                bundle.putString("EMAIL", TipoUberClienteApplication.currentUser.getEmail());
                FirebaseAnaliticsEvents.sendEvent(bundle, "Emergency");
            }
            showDialogSOS(getString(R.string.esta_com_problemas), getString(R.string.deseja_ligar_para_policia));
        });

        toolbarBack.setOnClickListener(v -> resetMap());

        toolbarMessage.setOnClickListener(v -> startActivity(new Intent(Objects.requireNonNull(getActivity()), ChatActivity.class)));

        // Any state other than expanded, such as collapsed or dragging, goes to expanded.
        bottomSheetClick.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            else
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        cancelCoupon.setOnClickListener(v -> {
            cancelCoupon();
        });

        // -1 means no recent address is preselected. In the "princess" build the tap is ignored
        // unless the ID wall status is VALID.
        addressLayout.setOnClickListener(v -> {

            if (!TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")) {
                callSearchLocation(-1);
            } else {
                if (TipoUberClienteApplication.currentUser != null && TipoUberClienteApplication.currentUser.getIdWallStatus() != null && TipoUberClienteApplication.currentUser.getIdWallStatus().equals(ID_WALL_VALID)) {
                    callSearchLocation(-1);
                }
            }
        });

        // Confirms and clears a pending driver cancellation before hiding; hideNoDriversDialog
        // only hides the layout once travelToCancell is null.
        closeAddress.setOnClickListener(v -> {
            if (travelToCancell != null) {
                presenter.confirmCancellment(travelToCancell.getTravelId());
                travelToCancell = null;
            }
            hideNoDriversDialog();
        });

        // Hides the button, resumes following the driver and zooms to the driver at
        // zoomNavigation; the stopNavigation reset lets later markerDriver calls recenter again.
        navigationButton.setOnClickListener(v -> {
            changeNavigationButtonStatus(true);
            stopNavigation = false;
            if (googleMap != null && driverMarker != null && driverMarker.getPosition() != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), zoomNavigation), SPEED_CAMERA_ANIMATE, null);
            }
        });


        addressDialogButton.setOnClickListener(v -> {
            // type_cancel is set wherever the dialog is shown. A null value would throw in this String switch.
            switch (type_cancel) {
                case "noDrivers":
                    layoutDialogAddress.setVisibility(View.GONE);
                    callSearchLocation(-1);
                    break;
                case "cancel":
                    startActivity(new Intent(getContext(), HelpActivity.class));
                    break;
            }
        });

        // Checks in order: fare selected, card chosen, route time and distance computed, location
        // known. Each failed check shows a toast except a missing location, which does nothing;
        // any exception, such as an origin or destination left null, is caught and logged.
        buttonRequestDriver.setOnClickListener(v -> {
            try {
                Fare fareSelected = pagerAdapter.getFareSelected();
                Address origin = TipoUberClienteApplication.currentTravel.getOrigin();
                Address destination = TipoUberClienteApplication.currentTravel.getDestination();
                // Copies each address's LatLng into its separate lat and lng fields before the
                // addresses are handed to the presenter.
                destination.setLat(TipoUberClienteApplication.currentTravel.getDestination().getLatLng().latitude);
                destination.setLng(TipoUberClienteApplication.currentTravel.getDestination().getLatLng().longitude);
                origin.setLat(TipoUberClienteApplication.currentTravel.getOrigin().getLatLng().latitude);
                origin.setLng(TipoUberClienteApplication.currentTravel.getOrigin().getLatLng().longitude);

                //get timezone
                Calendar mCalendar = Calendar.getInstance();
                // Offset from UTC in minutes including daylight time; for example ZONE_OFFSET
                // -10,800,000 ms and DST_OFFSET 0 give -10,800,000 / 60,000 = -180.
                int tzinMinutes = (mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET)) / (60 * 1000);

                if (fareSelected != null) {
                    if (selectedCard != null) {
                        if (TipoUberClienteApplication.travelDistance != null && TipoUberClienteApplication.travelTime != null) {

                            if (lastKnownLocation != null) {
                                //first travel paid with money on app dois: suggest registering a card
                                String firstTravel = PreferenceManager.getDefaultSharedPreferences(TipoUberClienteApplication.getAppContext()).getString("firstTravel", "null");
                                // Only in the "dois" build when paying with the card whose
                                // objectId is "money"; the flag is written as "false" right after,
                                // so the suggestion shows once.
                                if (firstTravel != null && firstTravel.equals("true") && selectedCard.getObjectId().equals("money") && TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("dois")) {
                                    showDialogFirstTravel(getString(R.string.cadastrar_cartao), getString(R.string.cadastrar_cartao_fulltext), origin, destination, fareSelected, tzinMinutes);
                                    PreferenceManager.getDefaultSharedPreferences(TipoUberClienteApplication.getAppContext()).edit().putString("firstTravel", "false").apply();
                                } else {
                                    if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("dois")) {
                                        // In the "dois" build a fare above 100 needs confirmation
                                        // first; the price is shown with two decimals, for example
                                        // 123.5 as 123.50.
                                        if (fareSelected.getPrice() > 100) {

                                            DecimalFormat df = new DecimalFormat("0.00");
                                            showDialogWarningPrice(getString(R.string.alerta_de_preco), getString(R.string.precisao_preco_corrida) + df.format(fareSelected.getPrice()) + getString(R.string.deseja_mesmo_solicitar), origin, destination, tzinMinutes, fareSelected);

                                        } else {
                                            // With no coupon the request carries a null id and
                                            // -1.00; with one it carries the coupon id and the
                                            // fare's original value, which successVerifyCoupon set
                                            // to the pre-discount price.
                                            if (selectedCoupon == null) {
                                                presenter.requestTravel(origin, destination, fareSelected.getPrice(), tzinMinutes, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), null, -1.00);
                                            } else {
                                                presenter.requestTravel(origin, destination, fareSelected.getPrice(), tzinMinutes, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), selectedCoupon.getObjectId(), fareSelected.getOriginalValue());
                                            }
                                        }
                                    } else {
                                        // Builds other than "dois" skip the price warning and
                                        // request at once.
                                        if (selectedCoupon == null) {
                                            presenter.requestTravel(origin, destination, fareSelected.getPrice(), tzinMinutes, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), null, -1.00);
                                        } else {
                                            presenter.requestTravel(origin, destination, fareSelected.getPrice(), tzinMinutes, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), selectedCoupon.getObjectId(), fareSelected.getOriginalValue());
                                        }
                                    }
                                }
                            }

                        } else {
                            // travelDistance and travelTime are filled by successGetRoute; null
                            // means the route is still being computed.
                            MobUtils.showToast(Objects.requireNonNull(getActivity()), getString(R.string.aguarde_calculo_rota));
                        }
                    } else {
                        MobUtils.showToast(Objects.requireNonNull(getActivity()), getString(R.string.cartao_invalido));
                    }
                } else {
                    MobUtils.showToast(Objects.requireNonNull(getActivity()), getString(R.string.selecione_tipo_corrida));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Both card layouts open the card picker with request code 2; its result is read by result
        // code 2 in onActivityResult.
        callDriverCardLayout.setOnClickListener(v -> startActivityForResult(new Intent(Objects.requireNonNull(getActivity()), CardsInflaterActivity.class), 2));

        callDriverCardLayoutYes.setOnClickListener(v -> startActivityForResult(new Intent(Objects.requireNonNull(getActivity()), CardsInflaterActivity.class), 2));

        // Puts a single-line EditText with side margins into a FrameLayout so the dialog indents
        // it; the positive button sends the text to presenter.verifyCoupon and the reply comes
        // through successVerifyCoupon.
        callDriverCoupon.setOnClickListener((View v) -> {
            final EditText couponEditText = new EditText(Objects.requireNonNull(getActivity()));

            couponEditText.setSingleLine();
            FrameLayout container = new FrameLayout(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
            couponEditText.setLayoutParams(params);
            container.addView(couponEditText);
            couponEditText.setHint(getString(R.string.digite_seu_codigo));
            final AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                    .setTitle(getString(R.string.codigo_promo))
                    .setMessage(getString(R.string.insira_seu_codigo))
                    .setView(container)
                    .setPositiveButton(getString(R.string.usar), (dialogInterface, i) -> presenter.verifyCoupon(couponEditText.getText().toString()))
                    .setNegativeButton(getString(R.string.cancelar), null)
                    .create();
            dialog.show();
        });

        // Confirming calls presenter.cancelWithCharge; its reply, successCancelWithCharge, shows
        // the fee and asks a second time.
        buttonCancelRide.setOnClickListener(v -> {
            showDialogWarning(getString(R.string.cancelar_viagem), getString(R.string.tem_certeza_que_deseja_cancelar));
        });

        callDriverButton.setOnClickListener(v -> callDriver());

        messageDriverButton.setOnClickListener(v -> openChat());

        callDriverText.setOnClickListener(v -> callDriver());

        chatDriverText.setOnClickListener(v -> openChat());

        // Only the INVALID status opens the contact screen; for PENDENTE the button does nothing.
        infoDialogButton.setOnClickListener(v -> {
            if (TipoUberClienteApplication.currentUser != null && TipoUberClienteApplication.currentUser.getIdWallStatus() != null) {
                switch (TipoUberClienteApplication.currentUser.getIdWallStatus()) {
                    case ID_WALL_INVALID:
                        startActivity(new Intent(getActivity(), ContactUsActivity.class));
                        break;
                }
            }
        });

        // Marks the user ready on the server, then "done" hides the info dialog.
        infoDialogButtonStart.setOnClickListener(v -> {
            presenter.markAsReady();
            manageCpfStatus("done");
        });

        mapView.setOnClickListener(v -> hideNoDriversDialog());

        bonus_info.setOnClickListener(v -> {
            showDialogBonus(getString(R.string.pagamento_com_bonus), getString(R.string.caso_o_valor_do_bonus));
        });

        // Step 0 also requests the recent address list when none is loaded.
        showStep(0);

        // The ID wall status dialog is used only in the "princess" build and only when the user is
        // loaded.
        if (TipoUberClienteApplication.currentUser != null && TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")) {
            manageCpfStatus(TipoUberClienteApplication.currentUser.getIdWallStatus());
        }

        ClickGuard.guard(messageDriverButton, callDriverButton, buttonCancelRide, callDriverCoupon, callDriverCardLayout, buttonRequestDriver, addressLayout, toolbarMessage, toolbarBack, callDriverCardLayoutYes);
    }

    /**
     * Clears the coupon and rebuilds the pager with base prices by passing a coupon named "fake"
     * to successVerifyCoupon. Does nothing while the coupon views are unbound.
     */
    private void cancelCoupon() {
        if (callDriverCoupon != null && cancelCoupon != null) {
            callDriverCoupon.setText(R.string.add_coupon_textview);
            hasCoupon = false;
            selectedCoupon = null;
            Coupon coupon = new Coupon();
            coupon.setName("fake");
            successVerifyCoupon(coupon);
            cancelCoupon.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the unread flag and hides both badges, the common and the "mova" one, before opening
     * the chat.
     */
    private void openChat() {
        if (haveMessage) {
            haveMessage = false;
            if (callDriverAlertMessage != null) {
                callDriverAlertMessage.setVisibility(View.GONE);
            }
            if (driverAlertMessageMova != null) {
                driverAlertMessageMova.setVisibility(View.GONE);
            }
        }
        startActivity(new Intent(Objects.requireNonNull(getActivity()), ChatActivity.class));
    }

    /**
     * Strips formatting from the driver's phone and opens the dialer with it; without CALL_PHONE
     * granted it only asks for the permission. Does nothing when the travel has no driver.
     */
    private void callDriver() {
        if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getDriver() != null) {
            String driverNumber = PhoneNumberUtils.normalizeNumber(TipoUberClienteApplication.currentTravel.getDriver().getPhone());
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + driverNumber));
                startActivity(intent);
            }
        }
    }


    /**
     * Maps an ID wall status to the info dialog: VALID and not ready shows the start button, VALID
     * and ready hides it, INVALID and PENDENTE show an explanation with a button, and "done", null
     * or any other value hide it. The VALID case reads currentUser, so it must be loaded.
     */
    private void manageCpfStatus(String idWallStatus) {
        if (idWallStatus != null) {
            switch (idWallStatus) {
                case ID_WALL_VALID:
                    if (TipoUberClienteApplication.currentUser.isReadyToStart()) {
                        layoutDialogInfo.setVisibility(View.GONE);
                    } else {
                        infoDialogButtonStart.setVisibility(View.VISIBLE);
                        infoDialogButton.setVisibility(View.GONE);
                        infoDialogImage.setImageResource(R.drawable.cpf_valid);
                        infoDialogText.setText(R.string.valid);
                        layoutDialogInfo.setVisibility(View.VISIBLE);
                    }
                    break;
                case ID_WALL_INVALID:
                    infoDialogButtonStart.setVisibility(View.GONE);
                    infoDialogButton.setVisibility(View.VISIBLE);
                    infoDialogButton.setText(R.string.invalid_click);
                    infoDialogImage.setImageResource(R.drawable.cpf_invalido);
                    infoDialogText.setText(R.string.invalid);
                    layoutDialogInfo.setVisibility(View.VISIBLE);
                    break;
                case ID_WALL_PENDENTE:
                    infoDialogButtonStart.setVisibility(View.GONE);
                    infoDialogButton.setVisibility(View.VISIBLE);
                    infoDialogButton.setText(R.string.pendente_click);
                    infoDialogImage.setImageResource(R.drawable.cpf_pendente);
                    infoDialogText.setText(R.string.pendente);
                    layoutDialogInfo.setVisibility(View.VISIBLE);
                    break;
                case "done":
                    layoutDialogInfo.setVisibility(View.GONE);
                    break;
                default:
                    layoutDialogInfo.setVisibility(View.GONE);
                    break;
            }
        } else {
            layoutDialogInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse-geocodes the last location as the travel's origin; an IOException leaves a null
     * address for convertAddressOld. A position of 0 or more also sets the destination from the
     * recent list, which must then be loaded. The search result returns with result code 1; with
     * no location yet only a toast shows.
     */
    private void callSearchLocation(int position) {
        if (lastKnownLocation != null) {
            android.location.Address addressOld;
            try {
                addressOld = MobUtils.getAddress(Objects.requireNonNull(Objects.requireNonNull(getActivity())), lastKnownLocation.latitude, lastKnownLocation.longitude);
            } catch (IOException e) {
                e.printStackTrace();
                addressOld = null;
            }
            Address address_mob = MobUtils.convertAddressOld(addressOld);
            TipoUberClienteApplication.currentTravel.setOrigin(address_mob);
            if (position >= 0) {
                TipoUberClienteApplication.currentTravel.setDestination(addressArrayList.get(position));
            }
            hideNoDriversDialog();
            Intent intent = new Intent(Objects.requireNonNull(getActivity()), SearchLocationActivity.class);
            intent.putExtra("lat", lastKnownLocation.latitude);
            intent.putExtra("lng", lastKnownLocation.longitude);
            intent.putParcelableArrayListExtra("address", addressArrayList);
            startActivityForResult(intent, 1);
        } else {
            MobUtils.showToast(Objects.requireNonNull(getActivity()), getString(R.string.mapa_carregando));
        }
    }

    /**
     * Switches on resultCode, not requestCode, so each child activity picks its branch by the
     * result it sets. RESULT_CANCELED from any child started here resets the map to step 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                resetMap();
                break;
            case 1: //get address from intent
                // Points the progress at the request-step image before fares are listed.
                TipoUberClienteApplication.mobUtils = new MobUtils(ivProgressCallDriver);
                // Missing time or distance extras become 0; they feed listTravelOptions.
                setLayoutRequestTravel(data.getDoubleExtra("time", 0), data.getDoubleExtra("distance", 0), data.getStringExtra("city"), data.getStringExtra("state"));
                break;
            case 2: //get card from intent
                // In the "yes" build a "bonus" card shows the alternate card layout; every other
                // case shows the normal layout with the card mask. The card is read from the
                // shared travel, where the picker stored it.
                if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("yes")
                        && TipoUberClienteApplication.currentTravel.getCard().getObjectId().equals("bonus")) {
                    callDriverCardLayout.setVisibility(View.GONE);
                    callDriverCardLayoutYes.setVisibility(View.VISIBLE);
                } else {
                    callDriverCardLayout.setVisibility(View.VISIBLE);
                    callDriverCardLayoutYes.setVisibility(View.GONE);
                    callDriverCardText.setText(TipoUberClienteApplication.currentTravel.getCard().getCardMask());
                }
                selectedCard = TipoUberClienteApplication.currentTravel.getCard();
                break;
            case 3: //from SearchDriverActivity; the travel's update, delivered in onStart, shows its step
                break;
            // The "position" extra is unboxed to an int; the route to that recent address is
            // computed with type -2.
            case MobUtils.RECENT_ADDRESS_CODE: //recent address selected
                if (data.getExtras() != null) {
                    int index = (int) data.getExtras().get("position");
                    getRouteFromRecentAddress(index);
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves to step 1, clears the map, shows the destination text and disables the request button
     * until fares arrive. With a location and an origin it frames the origin, asks for fares using
     * the route distance, time, city and state, and draws the saved route with status 1; otherwise
     * it shows a toast.
     */
    private void setLayoutRequestTravel(Double time, double distance, String city, String state) {
        showStep(1);
        if (googleMap != null) {
            googleMap.clear();
        }
        if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getDestination() != null && destinyAddressText != null) {
            destinyAddressText.setText(TipoUberClienteApplication.currentTravel.getDestination().getCompleteAddress());
            destinyAddressText.setTextColor(TipoUberClienteApplication.getAppContext().getResources().getColor(R.color.mobTextColorBlack));
        }

        manageCallDriverButton(false);
        if (lastKnownLocation != null && TipoUberClienteApplication.currentTravel.getOrigin() != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(TipoUberClienteApplication.currentTravel.getOrigin().getLatLng(), zoom), SPEED_CAMERA_ANIMATE, null);
            presenter.listTravelOptions(distance, time, new LocationModel(TipoUberClienteApplication.currentTravel.getOrigin().getLat(), TipoUberClienteApplication.currentTravel.getOrigin().getLng()), city, state);
            traceRoute(TipoUberClienteApplication.directions, 1);
        } else {
            MobUtils.showToast(mainActivity, getString(R.string.erro_ao_encontrar_localizacao));
        }
    }

    /**
     * Resets the shared travel and returns to step 0. The marker fields are nulled before the map
     * is cleared so markerLocation adds a fresh pin, and firstZoom is set so that pin also
     * recenters the camera and replays the reveal.
     */
    private void resetMap() {
        resetTravelConfig();
        // Switches the progress back to the idle image if another stage had pointed mobUtils
        // elsewhere.
        if (TipoUberClienteApplication.mobUtils != null && TipoUberClienteApplication.mobUtils.getIvProgress() != ivProgress) {
            TipoUberClienteApplication.mobUtils.setIvProgress(ivProgress);
        }
        locationMarker = null;
        driverMarker = null;
        firstZoom = true;
        if (googleMap != null) {
            googleMap.clear();
        }
        markerLocation(lastKnownLocation);
        cancelCoupon();
        // Restores the normal card layout in case the "yes" bonus layout was shown.
        callDriverCardLayout.setVisibility(View.VISIBLE);
        callDriverCardLayoutYes.setVisibility(View.GONE);
        showStep(0);
    }

    /**
     * Public so the host can clear the shared travel, origin and destination without touching the
     * map.
     */
    public void resetTravelConfig() {
        TipoUberClienteApplication.currentTravel = new Travel();
        TipoUberClienteApplication.currentOrigin = null;
        TipoUberClienteApplication.currentDestiny = null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        if (getActivity() != null) {
            try {
                // Asks for fine location first. Denial sends the app to Splash in a new cleared
                // task; a grant styles the map, wires the camera listeners and starts location
                // updates.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> new RxPermissions(Objects.requireNonNull(getActivity()))
                        .request(Manifest.permission.ACCESS_FINE_LOCATION).map(granted -> {
                            if (granted) {
                                // Returning true consumes marker taps, so the map neither opens an
                                // info window nor centers on the marker.
                                googleMap.setOnMarkerClickListener(marker -> true);
                                try {
                                    // Only the listed app_type builds load the custom style from
                                    // R.raw.maps_style; others keep the default look. setMapStyle
                                    // returns false when the style cannot be parsed.
                                    if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("blue")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("princess")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("dois")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("mob")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("mono")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("mova")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("yon")
                                            || TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("uai")

                                    ) {

                                        boolean success = googleMap.setMapStyle(
                                                MapStyleOptions.loadRawResourceStyle(Objects.requireNonNull(getActivity()), R.raw.maps_style));

                                        if (!success) {
                                            Log.e("MapsActivityRaw", "Style parsing failed.");
                                        }
                                    }
                                } catch (Resources.NotFoundException e) {
                                    Log.e("MapsActivityRaw", "Can't find style.", e);
                                }

                                if (mapView != null) {

                                    // While on a travel, both user gestures and the map's own
                                    // camera animations stop following the driver and show the
                                    // navigation button.
                                    googleMap.setOnCameraMoveStartedListener(reason -> {
                                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                                            if (TipoUberClienteApplication.onTravel) {
                                                stopNavigation = true;
                                                changeNavigationButtonStatus(false);
                                            }
                                        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                                            if (TipoUberClienteApplication.onTravel) {
                                                stopNavigation = true;
                                                changeNavigationButtonStatus(false);
                                            }
                                        }
                                    });
                                    // Sends camera-idle events to onCameraIdle, which
                                    // reverse-geocodes only when isSelectLocation is set.
                                    googleMap.setOnCameraIdleListener(this);

                                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                                    // High-accuracy updates requested every 10 seconds;
                                    // setAlwaysShow asks the settings check to always show the
                                    // prompt.
                                    LocationRequest locationRequest = LocationRequest.create()
                                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                            .setInterval(10 * 1000); // 10 seconds

                                    ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(Objects.requireNonNull(getActivity()));
                                    LocationSettingsRequest locationSettingsRequest =
                                            new LocationSettingsRequest.Builder()
                                                    .addLocationRequest(locationRequest)
                                                    .setAlwaysShow(true)
                                                    .build();

                                    // Checks location settings on an io thread and handles results
                                    // on the main thread. A fixable setting opens the system
                                    // prompt, but the chain moves on to continuous updates either
                                    // way.
                                    locationSubscription = locationProvider.checkLocationSettings(locationSettingsRequest)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext(locationSettingsResult -> {
                                                Status status = locationSettingsResult.getStatus();
                                                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                                    try {
                                                        status.startResolutionForResult(Objects.requireNonNull(getActivity()), REQUEST_CHECK_SETTINGS);
                                                    } catch (IntentSender.SendIntentException th) {
                                                        Log.e("MainActivity", "Error opening settings activity_select_item.", th);
                                                    }
                                                }
                                            })
                                            .flatMap(locationSettingsResult -> {
                                                // Rotation gestures are turned off before updates
                                                // start.
                                                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                                                return locationProvider.getUpdatedLocation(locationRequest);
                                            })
                                            .map(location -> {
                                                if (location != null) {
                                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                                                    // Each fix is kept and saved through MobUtils; the
                                                    // pin is placed only while firstZoom is true, and
                                                    // markerLocation clears that flag, so later fixes do
                                                    // not move the pin.
                                                    lastKnownLocation = latLng;
                                                    MobUtils.saveCurrentLocation(lastKnownLocation);
                                                    if (firstZoom) {
                                                        markerLocation(latLng);
                                                    }
                                                    return true;
                                                }
                                                // A null location emits false, which onNext ignores.
                                                return false;
                                            })
                                            .subscribe(new Subscriber<Boolean>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                // An error ends the stream, and no further fixes
                                                // arrive.
                                                @Override
                                                public void onError(Throwable e) {
                                                }

                                                @Override
                                                public void onNext(Boolean mapsReady) {
                                                    // Until a travel has been received, every fix asks
                                                    // the presenter for the travel status, so the status
                                                    // check repeats at the location interval.
                                                    if (mapsReady) {
                                                        if (!travelStatusDone) {
                                                            presenter.getStatusAndUpdateDriverLocalization();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            } else {
                                try {
                                    Intent intent = new Intent(getActivity(), Splash.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The returned value is ignored; only the side effects above matter.
                            return null;
                        }).subscribe());
            } catch (Exception e) {
                // Shows the exception message as a toast.
                MobUtils.showToast(Objects.requireNonNull(getActivity()), e.getMessage());
            }

        }
    }

    /**
     * Needs at least one point: the first becomes originLatLng and the last destinyLatLng. The
     * marker fields are dropped because clear removes every marker, and status picks which markers
     * to draw afterwards.
     */
    private void traceRoute(ArrayList<LatLng> decodedPoly, int status) {
        if (getActivity() != null) {
            int size = decodedPoly.size() - 1;
            locationMarker = null;
            driverMarker = null;
            LatLng originLatLng = new LatLng(decodedPoly.get(0).latitude, decodedPoly.get(0).longitude);
            LatLng destinyLatLng = new LatLng(decodedPoly.get(size).latitude, decodedPoly.get(size).longitude);
            if (googleMap != null) {
                googleMap.clear();
            }

            MapAnimator.getInstance().setPrimaryLineColor(TipoUberClienteApplication.getAppContext().getResources().getColor(R.color.mobTextColorLightCard));
            MapAnimator.getInstance().setSecondaryLineColor(TipoUberClienteApplication.getAppContext().getResources().getColor(R.color.colorPrimary));

            if (googleMap != null) {
                try {
                    // Fits the camera to every route point with padding of 20% of the screen
                    // height, for example 400 px on a 2000 px high screen.
                    LatLngBounds.Builder bc = new LatLngBounds.Builder();
                    for (LatLng item : decodedPoly) {
                        bc.include(item);
                    }
                    LatLngBounds bounds = bc.build();
                    MapAnimator.getInstance().setDelayTime(0);
                    MapAnimator.getInstance().setPrimaryLineCompletion(3000);
                    MapAnimator.getInstance().setColorFillCompletion(3000);
                    MapAnimator.getInstance().setPercentCompletion(3000);

                    // The animated line is drawn only for more than two points; shorter routes
                    // show markers and the camera move only.
                    if (decodedPoly.size() > 2)
                        MapAnimator.getInstance().animateRoute(googleMap, decodedPoly);
                    int padding = (int) (getResources().getDisplayMetrics().heightPixels * 0.20); //offset from edges of the map 20% of screen
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), SPEED_CAMERA_ANIMATE, null);
                } catch (Exception e) {
                    // If building the bounds or the camera update throws, for example before the
                    // map view has been laid out, the camera jumps to the first point at the
                    // default zoom.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(decodedPoly.get(0), zoom));
                    e.printStackTrace();
                }
            }

            // Status -2, a route to a recent address, draws the same markers as a new request.
            if (status == -2) {
                status = 1;
            }

            // Status 1 draws the passenger pin at the first point and the destination flag at the
            // last; 2 and -1 draw the passenger pin at the last point and the driver at the first;
            // 3 draws the driver at the first point and the destination flag at the last. Other
            // values draw no markers.
            switch (status) {
                case 1: //first route from search location + driver
                    //desenhar pontos de origem/destino
                    markerLocation(originLatLng);
                    markerDestiny(destinyLatLng);
                    break;
                case 2: //route from getstatus + driver
                case -1: // location atual -> destino (motorista indo do destino -> origem)
                    //desenhar pontos de origem/destino
                    markerLocation(destinyLatLng);
                    markerDriver(originLatLng);
                    break;
                case 3: // route from getstatus + on the destination
                    //desenhar pontos de origem/destino
                    markerDriver(originLatLng);
                    markerDestiny(destinyLatLng);
                    break;
            }
        }
    }

    /**
     * The destination marker is not kept in a field, so only a map clear removes it.
     */
    private void markerDestiny(LatLng latLng) {
        if (getActivity() != null) {
            MarkerOptions markerOptions = new MarkerOptions().position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_destiny_marker, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(Objects.requireNonNull(getActivity())))));
            if (googleMap != null) {
                googleMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * Saves the location through MobUtils even when it is null. The first call after firstZoom
     * moves the camera without animation, hides the loading covers and plays the reveal; every
     * call then adds the pin or moves the existing one.
     */
    private void markerLocation(LatLng latLng) {
        MobUtils.saveCurrentLocation(latLng);
        if (getActivity() != null && latLng != null) {

            if (firstZoom) {
                firstZoom = false;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                }
                mapsDone = true;
                manageMapBg(false);
                startRevealAnimation();
            }
            if (locationMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.pin_client, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                if (googleMap != null) {
                    locationMarker = googleMap.addMarker(markerOptions);
                }
            } else {
                locationMarker.setPosition(latLng);
            }
        }
    }

    private void markerDriver(LatLng latLng) {
        if (getActivity() != null) {
            // A new driver marker also centers the camera on it. An existing one only gets the
            // camera move, unless the user moved the map away. Either way it then slides through
            // animateMarker.
            if (driverMarker == null) {

                MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                // The "uai" build picks the icon by vehicle category, with the car icon for
                // "comum" and unknown values; with no category no icon is set and the map's
                // default marker shows. Other builds always use the car icon.
                if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("uai")) {
                    if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getVehicle() != null && TipoUberClienteApplication.currentTravel.getVehicle().getCategory() != null) {
                        switch (TipoUberClienteApplication.currentTravel.getVehicle().getCategory()) {
                            case "comum":
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_marker_car, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                                break;
                            case "vip":
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.pin_vip, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                                break;
                            case "moto":
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.pin_moto, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                                break;
                            default:
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_marker_car, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                                break;
                        }
                    }
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_marker_car, PIN_WIDTH, PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                }

                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), SPEED_CAMERA_ANIMATE, null);
                    driverMarker = googleMap.addMarker(markerOptions);
                }
            } else if (!stopNavigation) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), SPEED_CAMERA_ANIMATE, null);
            }
            // A new marker slides from its own spot to the same spot, so only existing markers
            // visibly move.
            animateMarker(driverMarker, latLng, false);
        }
    }

    /**
     * Moves the marker in a straight line over 2000 ms, stepping every 20 ms on the calling
     * thread's Handler. Each step sets position = t × target + (1 − t) × start, with t = elapsed /
     * 2000; for example at 500 ms t = 0.25, so a latitude moving from 10.0 to 14.0 is at 11.0.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition,
                               final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // The start point is converted to screen pixels and back through the projection.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 2000;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 20ms later.
                    handler.postDelayed(this, 20);
                } else {
                    // hideMarker decides the marker's final visibility; markerDriver passes false,
                    // so the driver stays visible.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Changes only clickability, focusability and alpha (0.3 when off); enabled state is left to
     * disableButtons and enableButtons.
     */
    private void manageCallDriverButton(boolean active) {

        if (buttonRequestDriver != null) {
            buttonRequestDriver.setClickable(active);
            buttonRequestDriver.setFocusable(active);

            if (active) {
                buttonRequestDriver.setAlpha(1);
            } else {
                buttonRequestDriver.setAlpha(0.3f);
            }
        }
    }

    @Override
    public void successListAddresses(ArrayList<Address> arrayList) {
        // Stores the list as given; callSearchLocation and getRouteFromRecentAddress index into
        // it.
        addressArrayList = arrayList;
    }

    @Override
    public void successListTravelOptions(ArrayList<Fare> fares, boolean hidePayment) {
        if (getActivity() != null && vehicleViewPager != null) {
            // Keeps the fares, enables the request button and starts a fresh marker map for this
            // fare list.
            this.vehicles = fares;

            manageCallDriverButton(true);
            driversMarkers = new HashMap<>();

            for (int i = 0; i < fares.size(); i++) {
                // hidePayment hides the card and coupon controls. With an empty fare list they
                // stay as they were.
                if (hidePayment) {
                    callDriverCardLayout.setVisibility(View.GONE);
                    callDriverCoupon.setVisibility(View.GONE);
                }
                // Each fare's nearby drivers are drawn under its lowercased category, the same key
                // form onMessageEvent later looks up.
                insertDriversOnMap(fares.get(i).getDrivers(), fares.get(i).getCategory().toLowerCase());
            }

            // The pager and its indicator are rebuilt for the new list; hidePayment is passed on
            // to the adapter.
            pagerAdapter = new VehiclePagerAdapter(Objects.requireNonNull(getActivity()), vehicles, this, hidePayment);
            vehicleViewPager.setAdapter(pagerAdapter);
            indicatorPager.setViewPager(vehicleViewPager);
        }
    }

    @Override
    public void successGetCard(Card card) {
        if (callDriverCardText != null) {
            // The card mask is shown only while the text view is bound, but the card is stored
            // either way.
            callDriverCardText.setText(card.getCardMask());
        }

        selectedCard = card;
    }

    @Override
    public void successVerifyCoupon(Coupon coupon) {
        // The name "fake" in any case rebuilds the pager with the base prices and payment shown;
        // cancelCoupon sends it.
        if (coupon.getName().toLowerCase().equals("fake")) {//coupon fake to reset view
            pagerAdapter = new VehiclePagerAdapter(Objects.requireNonNull(getActivity()), vehicles, this, false);
            vehicleViewPager.setAdapter(pagerAdapter);
        } else {
            selectedCoupon = coupon;

            cancelCoupon.setVisibility(View.VISIBLE);
            callDriverCoupon.setText(coupon.getName());
            vehiclesWithCoupon = new ArrayList<>();

            // Copies only session token, objectId, type, price, icon and category of each fare, so
            // discounts never change the base list.
            for (int j = 0; j < vehicles.size(); j++) {
                Fare fareModel = new Fare(vehicles.get(j).getSessionToken(),vehicles.get(j).getObjectId(),vehicles.get(j).getType(),vehicles.get(j).getPrice(),vehicles.get(j).getIcon(),vehicles.get(j).getCategory());
                vehiclesWithCoupon.add(fareModel);
            }
            for (int i = 0; i < vehicles.size(); i++) {
                // A "percent" coupon treats discount as a fraction: 20.00 with 0.1 becomes 20.00 −
                // 2.00 = 18.00. Any other type subtracts a fixed amount: 20.00 with 5 becomes
                // 15.00. Both keep 20.00 as the original value.
                if (coupon.getType().equals("percent")) {
                    vehiclesWithCoupon.get(i).setOriginalValue(vehiclesWithCoupon.get(i).getPrice());
                    vehiclesWithCoupon.get(i).setPrice(vehicles.get(i).getPrice() - (vehicles.get(i).getPrice() * coupon.getDiscount()));
                } else {
                    vehiclesWithCoupon.get(i).setOriginalValue(vehiclesWithCoupon.get(i).getPrice());
                    vehiclesWithCoupon.get(i).setPrice(vehicles.get(i).getPrice() - coupon.getDiscount());
                }

                    // A price below zero is set to 0, for example 4.00 with a fixed discount of 5
                    // gives 0 instead of -1.00.
                    if (vehiclesWithCoupon.get(i).getPrice() < 0)
                    vehiclesWithCoupon.get(i).setPrice(Double.valueOf(0));
            }
            pagerAdapter = new VehiclePagerAdapter(Objects.requireNonNull(getActivity()), vehiclesWithCoupon, this, false);
            vehicleViewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void successRequestTravel(String travelId) {
        // The id is stored through MobUtils; the cancel dialog reads the current id through
        // MobUtils.getCurrentTravelId.
        MobUtils.saveTravelId(travelId);
    }

    /**
     * Marks the status as received, then needs progressLocationAddress bound to do more. It makes
     * the travel shared, starts the status listener and checks each status in its own if, then
     * fills driver and vehicle details in every case.
     */
    private void successGetTravel(Travel travel) {
        travelStatusDone = true;
        if (progressLocationAddress != null) {
            TipoUberClienteApplication.currentTravel = travel;
            TipoUberClienteApplication.onTravel = true;
            presenter.startFirebaseStatusListener(travel);
            Vehicle vehicle = travel.getVehicle();
            User driver = travel.getDriver();

            // "onTheWay" moves to step 2 and asks for the origin-to-destination route with type 2;
            // the flag set here makes the next driver position ask for the driver-to-pickup route.
            if (travel.getStatus().equals("onTheWay")) {
                showStep(2);
                if (TipoUberClienteApplication.mobUtils != null) {
                    TipoUberClienteApplication.mobUtils.setIvProgress(ivProgressOnTheWay);
                } else {
                    TipoUberClienteApplication.mobUtils = new MobUtils(ivProgressOnTheWay);
                }
                presenter.getRoute(travel.getOrigin().getLatLng(), travel.getDestination().getLatLng(), 2);
                hideProgress();
                isFirstDriverLocation = true;
                progressLocationAddress.setText(travel.getOrigin().getAddressNumber());
                progressLocationCity.setText(travel.getOrigin().getNeighborhoodCity());
                originText.setText(travel.getOrigin().getCompleteAddress());
                destinationText.setText(travel.getDestination().getCompleteAddress());
                progressLocationImg.setImageResource(R.drawable.ic_ontheway);
            }

            // "cancelled" stops the listener, clears onTravel and the coupon and shows any server
            // reason. Error code 618 opens the address dialog and 648 the no-drivers dialog; a
            // cancellation by the driver shows the driver dialog, and travelCancelled runs last.
            if (travel.getStatus().equals("cancelled")) {
                presenter.stopFirebase();
                TipoUberClienteApplication.onTravel = false;
                cancelCoupon();
                if (travel.getErrorReason() != null && !travel.getErrorReason().equals("")) {
                    MobUtils.showToast(getActivity(), travel.getErrorReason());
                }
                switch (travel.getErrorCode()) {
                    case 618:
                        errorAddress();
                        break;
                    case 648: //no drivers
                        noDriversOnRegion(travel.getErrorReason());
                        break;
                }
                // Written with the constant first so a null cancelBy is simply false.
                if ("driver".equals(travel.getCancelBy())) {
                    driverCancelTravel(travel);
                }
                travelCancelled(travel);
            }

            // "onTheDestination" moves to step 3 and shows the destination in the progress card.
            if (travel.getStatus().equals("onTheDestination")) {

                showStep(3);
                hideProgress();
                presenter.getRoute(travel.getOrigin().getLatLng(), travel.getDestination().getLatLng(), 3);

                progressLocationAddress.setText(travel.getDestination().getAddressNumber());
                progressLocationCity.setText(travel.getDestination().getNeighborhoodCity());
                originText.setText(travel.getOrigin().getCompleteAddress());
                destinationText.setText(travel.getDestination().getCompleteAddress());
                progressLocationImg.setImageResource(R.drawable.ic_onthedestiny);
            }

            if (travel.getStatus().equals("completed")) {
                presenter.stopFirebase();
                // Rating opens only when MainActivity.lastTravelId is set and differs from this
                // travel's id; otherwise onTravel, travel time and distance are left as they were.
                if (getActivity() != null && mainActivity.lastTravelId != null && !travel.getTravelId().equals(mainActivity.lastTravelId)) {
                    TipoUberClienteApplication.onTravel = false;

                    Intent intent = new Intent(TipoUberClienteApplication.getAppContext(), RateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    TipoUberClienteApplication.travelDistance = null;
                    TipoUberClienteApplication.travelTime = null;
                }
            }

            if (driver != null) {
                MobUtils.loadImage(imgDriver, driver.getProfileImage(), R.drawable.ic_card_noimg);
                nameDriverText.setText(driver.getName());
                headerRateUser.setRating(driver.getRate());
            }

            // A "moto" category picks the motorcycle color icons, any other the car icons; the
            // color is lowercased before matching.
            if (vehicle != null) {
                if (vehicle.getColor() != null) {
                    if (vehicle.getCategory() != null && vehicle.getCategory().equals("moto")) {
                        setIconVehicleColorMoto(vehicle.getColor().toLowerCase());
                    } else {
                        setIconVehicleColor(vehicle.getColor().toLowerCase());
                    }
                }
                carDriverText.setText(vehicle.getBrand() + " " + vehicle.getModel());
                plateTextView.setText(vehicle.getPlate());
            }
        }
    }

    @Override
    public void getRouteFromRecentAddress(int position) {
        TipoUberClienteApplication.currentDestiny = addressArrayList.get(position);
        presenter.getRoute(MobUtils.getCurrentLocation(), addressArrayList.get(position).getLatLng(), -2);
    }

    @Override
    public void successCancelTravel() {
        resetMap();
    }

    /**
     * A null travel returns to step 0. "waiting" stores the travel and opens SearchDriverActivity
     * with request code 3, leaving travelStatusDone false; any other status goes to
     * successGetTravel.
     */
    private void successGetStatus(Travel travel) {

        if (travel != null) {
            if (travel.getStatus().equals("waiting")) {
                TipoUberClienteApplication.currentTravel = travel;
                if (getActivity() != null) {
                    hideProgress();
                    startActivityForResult(new Intent(Objects.requireNonNull(getActivity()), SearchDriverActivity.class), 3);
                }
            } else {
                successGetTravel(travel);
            }
        } else {
            showStep(0);
        }
    }

    @Override
    public void updateDriverLatLng(LatLng latLng) {
        if (latLng != null) {
            // Moves or creates the driver marker first. On the first position after "onTheWay",
            // the marker reference is dropped and a route from the driver to the pickup is
            // requested with type -1; its reply redraws the map and starts the arrival countdown.
            markerDriver(latLng);
            if (isFirstDriverLocation) {
                driverMarker = null;
                if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getOrigin() != null) {
                    presenter.getRoute(latLng, TipoUberClienteApplication.currentTravel.getOrigin().getLatLng(), -1);
                }
                isFirstDriverLocation = false;
            }
        }
    }

    @Override
    public void newUnreadMessage() {
        haveMessage = true;
        if (view != null) {
            // Shakes the badge for 700 ms five times; view is the fragment's root saved in
            // onCreateView.
            YoYo.with(Techniques.Tada)
                    .duration(700)
                    .repeat(5)
                    .playOn(view.findViewById(R.id.map_driver_alert_message));
        }
        // Shows both badges; if either is unbound the exception is caught and logged.
        try {
            callDriverAlertMessage.setVisibility(View.VISIBLE);
            driverAlertMessageMova.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String error) {
    }

    /**
     * Always hides progress and clears the coupon. Only a non-null cancelBy other than "system"
     * also resets the travel, redraws the passenger pin, stops the listener, returns to step 0 and
     * clears route time and distance.
     */
    @Override
    public void travelCancelled(Travel travel) {
        hideProgress();
        cancelCoupon();

        if (travel.getCancelBy() != null && !travel.getCancelBy().equals("system")) {
            TipoUberClienteApplication.onTravel = false;
            TipoUberClienteApplication.currentTravel = new Travel();
            locationMarker = null;
            if (googleMap != null) {
                googleMap.clear();
            }

            markerLocation(lastKnownLocation);

            presenter.stopFirebase();

            showStep(0);
            TipoUberClienteApplication.travelDistance = null;
            TipoUberClienteApplication.travelTime = null;
        }
    }

    /**
     * Public reset that shows the dialog button and clears the shared travel. markerLocation runs
     * twice: once before the clear, and once after it with locationMarker null, so a fresh pin is
     * added to the cleared map.
     */
    public void travelCancelledbyNull() {
        markerLocation(lastKnownLocation);
        isNoAddressShowing = true;
        addressDialogButton.setVisibility(View.VISIBLE);
        TipoUberClienteApplication.currentTravel = new Travel();
        TipoUberClienteApplication.currentOrigin = null;
        TipoUberClienteApplication.currentDestiny = null;
        locationMarker = null;
        driverMarker = null;
        if (googleMap != null) {
            googleMap.clear();
        }
        markerLocation(lastKnownLocation);
        showStep(0);
    }


    /**
     * Switches the screen to a stage: 0 idle map, 1 request panel, 2 driver on the way, 3 at the
     * destination. Each case is wrapped in a try, so an unbound view or missing action bar is
     * logged instead of crashing.
     */
    private void showStep(int step) {

        switch (step) {
            case 0: //clear map route
                try {
                    // Step 0 stops the countdown and hides the navigation button, and loads recent
                    // addresses when the list is null or empty.
                    cancelTimer();
                    changeNavigationButtonStatus(true);

                    if (addressArrayList == null) {
                        presenter.listRecentAddresses();
                    } else if (addressArrayList.size() == 0) {
                        presenter.listRecentAddresses();
                    }
                    toolbar.setVisibility(View.GONE);
                    callDriverAlertMessage.setVisibility(View.GONE);
                    driverAlertMessageMova.setVisibility(View.GONE);
                    // The activity's action bar is shown only on step 0; the other steps hide it
                    // and show this fragment's toolbar.
                    Objects.requireNonNull(mainActivity.getSupportActionBar()).show();
                    callDriverLayout.setVisibility(View.GONE);
                    progressRideLayout.setVisibility(View.GONE);
                    driverInfoLayout.setVisibility(View.GONE);
                    progressLocationLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    destinyAddressText.setText(getString(R.string.para_onde));
                    destinyAddressText.setTextColor(TipoUberClienteApplication.getAppContext().getResources().getColor(R.color.mobTextColorLight));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1://after call search locations
                try {
                    // Step 1 shows the toolbar with a back button and the request panel.
                    toolbar.setVisibility(View.VISIBLE);
                    Objects.requireNonNull(mainActivity.getSupportActionBar()).hide();
                    toolbarBack.setVisibility(View.VISIBLE);
                    toolbarMessage.setVisibility(View.GONE);
                    toolbarTitle.setText(getString(R.string.solicitacao));
                    progressRideLayout.setVisibility(View.GONE);
                    driverInfoLayout.setVisibility(View.GONE);
                    progressLocationLayout.setVisibility(View.GONE);
                    callDriverLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2://after getStatus, has travel
                try {
                    Objects.requireNonNull(mainActivity.getSupportActionBar()).hide();
                    toolbar.setVisibility(View.VISIBLE);
                    toolbarBack.setVisibility(View.GONE);
                    toolbarMessage.setVisibility(View.GONE);
                    toolbarTitle.setText(getString(R.string.a_caminho));
                    // The arrival time is shown in every build except "urbano".
                    if (!TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("urbano")) {
                        timeLayout.setVisibility(View.VISIBLE);
                    }
                    mainActivity.getSupportActionBar().hide();
                    addressLayout.setVisibility(View.GONE);
                    buttonCancelRide.setVisibility(View.VISIBLE);
                    progressRideLayout.setVisibility(View.VISIBLE);
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    driverInfoLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:// already onTheDestination
                // Step 3 hides the cancel button and the arrival time, leaving the driver details.
                try {
                    Objects.requireNonNull(mainActivity.getSupportActionBar()).hide();
                    toolbar.setVisibility(View.VISIBLE);
                    toolbarBack.setVisibility(View.GONE);
                    toolbarMessage.setVisibility(View.GONE);
                    toolbarTitle.setText(getString(R.string.em_curso));
                    mainActivity.getSupportActionBar().hide();
                    addressLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    callDriverLayout.setVisibility(View.GONE);
                    buttonCancelRide.setVisibility(View.GONE);
                    progressRideLayout.setVisibility(View.VISIBLE);
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    driverInfoLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            disableButtons();
            TipoUberClienteApplication.mobUtils.showProgressNew();
        } else {
            MobUtils.createProgress(getFragmentManager());
        }
    }

    /**
     * Turns off clicks and enabled state on every request control that is bound; toolbarBack loses
     * only clickability, and the pager adapter is told to disable its pages.
     */
    private void disableButtons() {
        if (callDriverLayout != null) {
            callDriverLayout.setClickable(false);
            callDriverLayout.setEnabled(false);
        }

        if (vehicleViewPager != null) {
            vehicleViewPager.setClickable(false);
            vehicleViewPager.setEnabled(false);
        }

        if (indicatorPager != null) {
            indicatorPager.setClickable(false);
            indicatorPager.setEnabled(false);
        }

        if (buttonRequestDriver != null) {
            buttonRequestDriver.setClickable(false);
            buttonRequestDriver.setEnabled(false);
        }

        if (callDriverCardLayout != null) {
            callDriverCardLayout.setClickable(false);
            callDriverCardLayout.setEnabled(false);
        }

        if (callDriverCardLayoutYes != null) {
            callDriverCardLayoutYes.setClickable(false);
            callDriverCardLayoutYes.setEnabled(false);
        }

        if (callDriverCardImg != null) {
            callDriverCardImg.setClickable(false);
            callDriverCardImg.setEnabled(false);
        }

        if (callDriverCardText != null) {
            callDriverCardText.setClickable(false);
            callDriverCardText.setEnabled(false);
        }

        if (callDriverCoupon != null) {
            callDriverCoupon.setClickable(false);
            callDriverCoupon.setEnabled(false);
        }

        if (toolbarBack != null) {
            toolbarBack.setClickable(false);
        }

        if (pagerAdapter != null) {
            pagerAdapter.setEnable(false);
        }
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
            enableButtons();
        } else {
            MobUtils.hideProgress();
        }
    }

    /**
     * Mirror of disableButtons, run by hideProgress when the shared MobUtils exists.
     */
    private void enableButtons() {

        if (callDriverLayout != null) {
            callDriverLayout.setClickable(true);
            callDriverLayout.setEnabled(true);
        }

        if (vehicleViewPager != null) {
            vehicleViewPager.setClickable(true);
            vehicleViewPager.setEnabled(true);
        }

        if (indicatorPager != null) {
            indicatorPager.setClickable(true);
            indicatorPager.setEnabled(true);
        }

        if (buttonRequestDriver != null) {
            buttonRequestDriver.setClickable(true);
            buttonRequestDriver.setEnabled(true);
        }

        if (callDriverCardLayout != null) {
            callDriverCardLayout.setClickable(true);
            callDriverCardLayout.setEnabled(true);
        }

        if (callDriverCardLayoutYes != null) {
            callDriverCardLayoutYes.setClickable(true);
            callDriverCardLayoutYes.setEnabled(true);
        }

        if (callDriverCardImg != null) {
            callDriverCardImg.setClickable(true);
            callDriverCardImg.setEnabled(true);
        }

        if (callDriverCardText != null) {
            callDriverCardText.setClickable(true);
            callDriverCardText.setEnabled(true);
        }

        if (callDriverCoupon != null) {
            callDriverCoupon.setClickable(true);
            callDriverCoupon.setEnabled(true);
        }

        if (toolbarBack != null) {
            toolbarBack.setClickable(true);
        }

        if (pagerAdapter != null) {
            pagerAdapter.setEnable(true);
        }
    }

    @Override
    public void errorAddress() {
        type_cancel = "noDrivers";
        layoutDialogAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void successConfirmCancellment() {

    }

    @Override
    public void successGetRoute(NewRouteResult routeResult, int type) {
        // Duration is divided by 60.0 and distance by 1000.0, for example 900 and 4500 become 15.0
        // and 4.5; the route is drawn for every type.
        TipoUberClienteApplication.travelTime = ((routeResult.getResult().getDuration()) / 60.0);
        TipoUberClienteApplication.travelDistance = ((routeResult.getResult().getDistance()) / 1000.0);
        String polyline = routeResult.getResult().getPolyline();
        traceRoute(MobUtils.decodePoly(polyline), type);

        // Type -1, the driver-to-pickup route, starts the countdown in whole minutes by integer
        // division, for example 150 becomes 2; a duration of 0 uses 1.
        if (type == -1) {
            if (routeResult.getResult().getDuration() != 0 && routeResult.getResult().getDuration() != null) {
                startTimer((routeResult.getResult().getDuration()) / 60);
            } else {
                startTimer(1);
            }
        }

        // Type -2 fills the shared travel's origin and destination from the route reply, saves the
        // decoded route as directions for setLayoutRequestTravel and points the progress at the
        // request-step image before opening that step.
        if (type == -2) {
            TipoUberClienteApplication.currentTravel.setOrigin(MobUtils.convertAddress(routeResult.getResult().getOrigin().getInfo()));
            TipoUberClienteApplication.currentOrigin = MobUtils.convertAddress(routeResult.getResult().getOrigin().getInfo());
            TipoUberClienteApplication.currentTravel.setDestination(MobUtils.convertAddress(routeResult.getResult().getDestiny().getInfo()));
            TipoUberClienteApplication.currentDestiny = MobUtils.convertAddress(routeResult.getResult().getDestiny().getInfo());
            TipoUberClienteApplication.directions = MobUtils.decodePoly(polyline);

            if (TipoUberClienteApplication.mobUtils != null) {
                TipoUberClienteApplication.mobUtils.setIvProgress(ivProgressCallDriver);
            } else {
                TipoUberClienteApplication.mobUtils = new MobUtils(ivProgressCallDriver);
            }

            setLayoutRequestTravel(TipoUberClienteApplication.travelTime.doubleValue(), TipoUberClienteApplication.travelDistance.doubleValue(), routeResult.getResult().getOrigin().getInfo().getCity(), routeResult.getResult().getOrigin().getInfo().getState());
        }
    }


    @Override
    public void noDriversOnRegion(String error) {
        markerLocation(lastKnownLocation);
        type_cancel = "noDrivers";
        showDialog(type_cancel, null, error);
        isNoAddressShowing = true;
        TipoUberClienteApplication.currentTravel = new Travel();
        TipoUberClienteApplication.currentOrigin = null;
        TipoUberClienteApplication.currentDestiny = null;
        locationMarker = null;
        driverMarker = null;
        if (googleMap != null) {
            googleMap.clear();
        }
        callDriverCardLayout.setVisibility(View.VISIBLE);
        callDriverCardLayoutYes.setVisibility(View.GONE);
        markerLocation(lastKnownLocation);
        showStep(0);
    }

    @Override
    public void driverCancelTravel(Travel travel) {
        markerLocation(lastKnownLocation);
        type_cancel = "cancel";
        showDialog(type_cancel, travel, null);
        isNoAddressShowing = true;
        addressDialogButton.setVisibility(View.VISIBLE);
        TipoUberClienteApplication.currentTravel = new Travel();
        TipoUberClienteApplication.currentOrigin = null;
        TipoUberClienteApplication.currentDestiny = null;
        locationMarker = null;
        driverMarker = null;
        if (googleMap != null) {
            googleMap.clear();
        }
        markerLocation(lastKnownLocation);
        showStep(0);
    }

    private void showDialog(String type, Travel travel, String error) {
        // Each case sets the image, title, text and button label of the shared dialog layout; any
        // other type only shows the layout.
        layoutDialogAddress.setVisibility(View.VISIBLE);

        switch (type) {
            case "cancel":
                dialogImg.setImageResource(R.drawable.corrida_cancelada_mot);
                dialogTitle.setText(R.string.corrida_cancelada);
                // The driver's name is HTML-escaped before Html.fromHtml, so markup in a name is
                // shown as text while the bold tags still apply.
                String driverName = "Sua corrida foi cancelada pelo motorista <b>" + TextUtils.htmlEncode(String.valueOf(travel.getDriver().getName())) + "</b>.";
                dialogText.setText(Html.fromHtml(driverName));
                addressDialogButton.setText(R.string.procurar_ajuda);
                travelToCancell = travel;
                break;

            case "noDrivers":
                dialogImg.setImageResource(R.drawable.edit_address);
                dialogTitle.setText(R.string.opsss);
                if (error == null) {
                    dialogText.setText(getString(R.string.infelizmente_ainda_n_o_temos_motoristas_nessa_regi_o));
                } else {
                    dialogText.setText(error);
                }
                addressDialogButton.setText(R.string.editar_endere_o);
                break;
        }
    }

    public void hideNoDriversDialog() {
        // Leaves the dialog open while a driver cancellation waits for confirmation.
        if (travelToCancell == null) {
            layoutDialogAddress.setVisibility(View.GONE);
            isNoAddressShowing = false;
        }
    }

    @Override
    public void onStart() {
        // Registering makes EventBus deliver the latest sticky event of each subscribed type at
        // once, so a travel update posted while the fragment was stopped is handled on return.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Confirming sends the same request as the button would, through requestTravel.
     */
    private void showDialogWarningPrice(String title, String message, Address origin, Address destination, int timeZone, Fare fareSelected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setMessage(message);
        // Add the buttons
        builder.setPositiveButton(getString(R.string.sim), (dialog, id) -> requestTravel(origin, destination, timeZone, fareSelected));
        builder.setNegativeButton(getString(R.string.nao), (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same coupon rule as the request button: null id and -1.00 without a coupon, coupon id and
     * original value with one. Needs lastKnownLocation.
     */
    private void requestTravel(Address origin, Address destination, int timeZone, Fare fareSelected) {
        if (selectedCoupon == null) {
            presenter.requestTravel(origin, destination, fareSelected.getPrice(), timeZone, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), null, -1.00);
        } else {
            presenter.requestTravel(origin, destination, fareSelected.getPrice(), timeZone, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), selectedCoupon.getObjectId(), fareSelected.getOriginalValue());
        }
    }

    private void showDialogWarning(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setMessage(message);
        // Add the buttons
        builder.setPositiveButton(getString(R.string.sim), (dialog, id) -> presenter.cancelWithCharge(MobUtils.getCurrentTravelId()));
        builder.setNegativeButton(getString(R.string.nao), (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showDialogFirstTravel(String title, String message, Address origin, Address destination, Fare fareSelected, int timeZone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setMessage(message);
        // Add the buttons
        builder.setPositiveButton(getString(R.string.sim), (dialog, id) -> {
            dialog.dismiss();
            startActivityForResult(new Intent(Objects.requireNonNull(getActivity()), CardsInflaterActivity.class), 2);
        });
        builder.setNegativeButton(getString(R.string.nao), (dialog, id) -> {
            dialog.dismiss();
            MobUtils.createProgress(getActivity().getSupportFragmentManager());
            if (selectedCoupon == null) {
                presenter.requestTravel(origin, destination, fareSelected.getPrice(), timeZone, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), null, -1.00);
            } else {
                presenter.requestTravel(origin, destination, fareSelected.getPrice(), timeZone, fareSelected, selectedCard, TipoUberClienteApplication.travelTime, TipoUberClienteApplication.travelDistance, new LocationModel(lastKnownLocation.latitude, lastKnownLocation.longitude), selectedCoupon.getObjectId(), fareSelected.getOriginalValue());
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void showDialogBonus(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * ACTION_CALL places the call without the dialer and needs CALL_PHONE, so without it only the
     * permission is requested. The number comes from the police_number resource.
     */
    private void showDialogSOS(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setMessage(message);
        // Add the buttons
        builder.setPositiveButton(getString(R.string.sim), (dialog, id) -> {
            String number = PhoneNumberUtils.normalizeNumber(getString(R.string.police_number));
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.nao), (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassSelectedCategory passSelectedCategory) {
        if (passSelectedCategory != null) {
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                ArrayList<String> categories = new ArrayList<>();
                for (int i = 0; i < vehicles.size(); i++) {
                    categories.add(vehicles.get(i).getCategory().toLowerCase());
                }
                driversMarkersManagement(categories, passSelectedCategory.getSelectedCategory().toLowerCase(), passSelectedCategory.getDriversPositions());
            });
        }
        // Removes every sticky event on the bus, not only this type, so a pending travel update is
        // dropped as well.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassTravelUpdate passTravelUpdate) {
        if (passTravelUpdate != null) {
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                // Runs the same status routing as the status check, so "waiting" reopens the
                // driver search and other statuses update the map.
                successGetStatus(passTravelUpdate.getTravel());
            });
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Adds one marker per driver position with an icon for "vip", "moto" or "truck" and the
     * "comum" icon for any other category, and files it under the category key. Needs the map and
     * driversMarkers to exist.
     */
    private void insertDriversOnMap(ArrayList<LocationModel> driversPositions, String category) {
        if (getActivity() != null) {
            for (int i = 0; i < driversPositions.size(); i++) {
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(driversPositions.get(i).getLat(), driversPositions.get(i).getLng()));
                Marker marker = null;
                switch (category.toLowerCase()) {
                    case "vip":
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_vip, DRIVER_PIN_WIDTH, DRIVER_PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                        marker = googleMap.addMarker(markerOptions);
                        break;
                    case "moto":
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_moto, DRIVER_PIN_WIDTH, DRIVER_PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                        marker = googleMap.addMarker(markerOptions);
                        break;

                    case "truck":
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_truck, DRIVER_PIN_WIDTH, DRIVER_PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                        marker = googleMap.addMarker(markerOptions);
                        break;
                    default:
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MobUtils.getScaledBitmap(R.drawable.ic_comum, DRIVER_PIN_WIDTH, DRIVER_PIN_HEIGHT, Objects.requireNonNull(getActivity()))));
                        marker = googleMap.addMarker(markerOptions);
                }

                if (driversMarkers.containsKey(category)) {
                    Objects.requireNonNull(driversMarkers.get(category)).add(marker);
                } else {
                    driversMarkers.put(category, new ArrayList<>());
                    Objects.requireNonNull(driversMarkers.get(category)).add(marker);
                }
            }
        }
    }

    private void driversMarkersManagement(ArrayList<String> categories, String selectedCategory, ArrayList<LocationModel> driversPositions) {
        // Takes every fare category's markers off the map before drawing the chosen one; the
        // removed markers stay in their lists and new ones are appended.
        for (int l = 0; l < categories.size(); l++) {
            if (driversMarkers.containsKey(categories.get(l))) {
                for (int k = 0; k < Objects.requireNonNull(driversMarkers.get(categories.get(l))).size(); k++) {
                    Objects.requireNonNull(driversMarkers.get(categories.get(l))).get(k).remove();
                }
            }
        }

        insertDriversOnMap(driversPositions, selectedCategory);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so callbacks that arrive later must null-check
        // them.
        unbinder.unbind();
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
    }

    private void startTimer(int minutes) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Counts down minutes × 60,000 ms and ticks every 60,000 ms; each tick shows the
                // whole minutes left, for example 600,000 ms as "10 min" and 599,999 ms as "9 min"
                // because the division truncates.
                countDownTimer = new CountDownTimer(minutes * 60 * 1000, 60000) {
                    public void onTick(long millisUntilFinished) {
                        if (timeLayout != null) {
                            timeLayout.setVisibility(View.VISIBLE);
                            timeRideText.setText(String.valueOf((millisUntilFinished / 1000) / 60) + " min");
                        }
                    }

                    public void onFinish() {
                    }
                };
                countDownTimer.start();
            });
        }
    }

    /**
     * true hides the button and false shows it.
     */
    private void changeNavigationButtonStatus(boolean invisible) {
        if (invisible) {
            navigationButton.setVisibility(View.GONE);
        } else {
            navigationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the time row even when no countdown was started.
     */
    private void cancelTimer() {
        timeLayout.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reveals rootFrame as a circle from its center, growing from a radius of 50 px to its width
     * over 700 ms with an accelerating curve. With rootFrame unbound the covers are hidden
     * instead; any exception is logged.
     */
    private void startRevealAnimation() {
        try {
            if (rootFrame != null) {
                float radius;
                Animator animator;
                int x;
                int y;
                radius = 50;// start radius of the circle
                x = rootFrame.getMeasuredWidth() / 2;
                y = rootFrame.getMeasuredHeight() / 2;
                animator = ViewAnimationUtils.createCircularReveal(rootFrame, x, y, radius, rootFrame.getWidth());
                animator.setDuration(700);
                animator.setInterpolator(new AccelerateInterpolator(2f));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                animator.start();
            } else {
                manageMapBg(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraIdle() {
        if (isSelectLocation) {
            try {
                Address openAddress = MobUtils.convertAddressOld(MobUtils.getAddress(getActivity(), googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude));
                progressLocationAddress.setText(openAddress.getAddress());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the lowercased color name to a car image; an unmatched name leaves the current image
     * in place.
     */
    private void setIconVehicleColor(String color) {
        switch (color.toLowerCase()) {
            case "prata":
                carColorImg.setImageResource(R.drawable.car_prata);
                break;
            case "preto":
                carColorImg.setImageResource(R.drawable.car_preto);
                break;
            case "branco":
                carColorImg.setImageResource(R.drawable.car_branco);
                break;
            case "azul":
                carColorImg.setImageResource(R.drawable.car_azul);
                break;
            case "vermelho":
                carColorImg.setImageResource(R.drawable.car_vermelho);
                break;
            case "amarelo":
                carColorImg.setImageResource(R.drawable.car_amarelo);
                break;
            case "marrom":
                carColorImg.setImageResource(R.drawable.car_marrom);
                break;
            case "cinza":
                carColorImg.setImageResource(R.drawable.car_cinza);
                break;
            case "laranja":
                carColorImg.setImageResource(R.drawable.car_laranja);
                break;
            case "verde":
                carColorImg.setImageResource(R.drawable.car_verde);
                break;
            case "bege":
                carColorImg.setImageResource(R.drawable.car_bege);
                break;
        }
    }

    /**
     * Same matching as setIconVehicleColor with the motorcycle images.
     */
    private void setIconVehicleColorMoto(String color) {
        switch (color.toLowerCase()) {
            case "prata":
                carColorImg.setImageResource(R.drawable.moto_prata);
                break;
            case "preto":
                carColorImg.setImageResource(R.drawable.moto_preto);
                break;
            case "branco":
                carColorImg.setImageResource(R.drawable.moto_branco);
                break;
            case "azul":
                carColorImg.setImageResource(R.drawable.moto_azul);
                break;
            case "vermelho":
                carColorImg.setImageResource(R.drawable.moto_vermelho);
                break;
            case "amarelo":
                carColorImg.setImageResource(R.drawable.moto_amarelo);
                break;
            case "marrom":
                carColorImg.setImageResource(R.drawable.moto_marrom);
                break;
            case "cinza":
                carColorImg.setImageResource(R.drawable.moto_cinza);
                break;
            case "laranja":
                carColorImg.setImageResource(R.drawable.moto_laranja);
                break;
            case "verde":
                carColorImg.setImageResource(R.drawable.moto_verde);
                break;
            case "bege":
                carColorImg.setImageResource(R.drawable.moto_bege);
                break;
        }
    }

    /**
     * The "mova" build swaps the common layout for the mova layout, whose tap opens the chat.
     */
    private void setUpMovaLayout() {
        if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("mova")) {
            commomLayout.setVisibility(View.GONE);
            movaLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDoubleClick(int position) {
        Fare car = pagerAdapter.getFareSelected();
        // remove any dialog already tagged "dialog"
        FragmentTransaction ft = Objects.requireNonNull(getFragmentManager()).beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        //  Create and show the dialog.
        Bundle args = new Bundle();
        args.putParcelable("category", car);

        BottomCarFragment bottomCarFragment = BottomCarFragment.getInstance();
        bottomCarFragment.setArguments(args);
        bottomCarFragment.show(getFragmentManager(), "Custom Bottom Sheet");
    }

    @Override
    public void successCancelWithCharge(String warning, final String travelId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle("Taxa de cancelamento");
        builder.setMessage(warning);
        // Add the buttons
        builder.setPositiveButton("Confirmar", (dialog, id) -> presenter.cancelTravel(travelId));
        builder.setNegativeButton("Cancelar", (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
