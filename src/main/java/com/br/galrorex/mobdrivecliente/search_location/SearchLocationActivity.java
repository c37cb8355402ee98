/*
 * Lets a rider pick a trip destination, and optionally a new origin, by typing into two fields
 * whose text is debounced into place-prediction queries. Typing leads to getPlaces, the presenter
 * answers through successAutoComplete, and a tapped prediction comes back through saveAddress. For
 * the destination, saveAddress asks the presenter for a route, and successGetRoute writes that
 * route into TipoUberClienteApplication's shared trip fields before the activity finishes with
 * result code 1. The isEditOrigin flag, set by whichever field searched last, decides whether a
 * tapped prediction fills the origin or starts routing. Searches need a GPS fix saved through
 * MobUtils, and recent addresses passed in by the caller are listed separately and returned by
 * index.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Prediction;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves both as the view the presenter calls back and as the GPS listener that keeps MobUtils'
 * saved location fresh while the screen is open.
 */
public class SearchLocationActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, SearchLocationView, LocationListener {

    /**
     * Fallback area that toBounds returns when it cannot build a box around the current location;
     * the south-west corner comes first and the north-east second, as LatLngBounds requires.
     */
    public static final LatLngBounds BOUNDS_BRAZIL = new LatLngBounds(
            new LatLng(-34.0891, -73.982817), new LatLng(5.2717863, -28.650543));

    @BindView(R.id.button_back)
    ImageView back;
    @BindView(R.id.search_origin)
    TextInputEditText originEditText;
    @BindView(R.id.search_destiny)
    TextInputEditText destinyEditText;
    @BindView(R.id.search_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.search_recycle_favorite)
    RecyclerView recyclerView_favorite;

    @BindView(R.id.ultimos_locais)
    ViewGroup lastLocations;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    LocationManager locationManager;

    /**
     * Box of about 100 m around the location saved when onCreate ran; it is handed to both
     * adapters.
     */
    public LatLngBounds closestBounds;

    SearchLocationAdapter adapter;

    SearchLocationAdapterFavorites adapterFavorites;

    SearchLocationPresenter presenter;

    GoogleApiClient mGoogleApiClient;

    LatLng origin;

    /**
     * Position from the launching intent's "lat"/"lng" extras; saveAddress uses it only when
     * origin still has a zero coordinate after the other fallbacks.
     */
    LatLng originIntent;

    /**
     * Snapshot of origin, taken when a destination is tapped and again after a route arrives.
     */
    LatLng selectedOrigin;

    /**
     * Destination coordinates from the last route result, also sent back as
     * "latDestiny"/"lonDestiny".
     */
    LatLng selectedDestiny;

    /**
     * Quiet time after the last keystroke before a field's text is searched; each edit restarts
     * the wait.
     */
    private final long DELAY = 1000; // milliseconds

    /**
     * Recent addresses from the "address" extra; their positions are what onRecentAddressSelected
     * returns.
     */
    ArrayList<Address> addresses;

    /**
     * True when the latest search came from the origin field, so saveAddress fills the origin
     * instead of requesting a route.
     */
    boolean isEditOrigin = false;

    /**
     * Place id of a tapped origin prediction; while it is empty, routes start from the origin
     * coordinates instead.
     */
    String originPlaceId = "";

    String destinyPlaceId = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any bound view is touched, because it fills the @BindView fields through
        // SearchLocationActivity_ViewBinding.
        ButterKnife.bind(this);

        if (TipoUberClienteApplication.mobUtils != null) {
            if (ivProgress != null) TipoUberClienteApplication.mobUtils.setIvProgress(ivProgress);
        }

        // Both this button and onBackPressed set RESULT_OK, so leaving without a choice reports OK
        // with no data.
        back.setOnClickListener(v -> {
            setResult(RESULT_OK);
            onBackPressed();
        });

        // Extras are optional; without them originIntent and addresses stay null, so the recent
        // list is hidden and the intent fallback in saveAddress is skipped.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Double lat = (Double) extras.get("lat");
            Double lng = (Double) extras.get("lng");
            addresses = extras.getParcelableArrayList("address");
            originIntent = new LatLng(lat, lng);
        }

        // This runs before closestBounds is computed further down, so the favorites adapter
        // receives null bounds.
        showFavoritesRecycle();

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // Either permission opens GPS updates every 1 ms / 1 m until onDestroy. onLocationChanged
        // stores each fix, and getPlaces depends on it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
        }

        presenter = new SearchLocationPresenterImp(this);

        // Restores earlier choices from shared trip state; currentOrigin takes precedence over the
        // travel's origin, and either one is what gives origin a value for routing.
        if (TipoUberClienteApplication.currentDestiny != null) {
            destinyEditText.setText(TipoUberClienteApplication.currentDestiny.getAddress());
        }

        if (TipoUberClienteApplication.currentOrigin != null) {
            originEditText.setText(TipoUberClienteApplication.currentOrigin.getAddressNumber());
            origin = TipoUberClienteApplication.currentOrigin.getLatLng();
        } else if (TipoUberClienteApplication.currentTravel != null) {
            if (TipoUberClienteApplication.currentTravel.getOrigin() != null) {
                origin = TipoUberClienteApplication.currentTravel.getOrigin().getLatLng();
                originEditText.setText(TipoUberClienteApplication.currentTravel.getOrigin().getAddressComplete());
            }
        }

        // A tap on the right-hand compound drawable (index 2 is the right slot) clears the field;
        // any x at or past the right edge minus the icon width counts, e.g. right 1000 and a 48 px
        // icon means x >= 952. Returning true consumes the tap.
        originEditText.setOnTouchListener((v, event) -> {
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (originEditText.getRight() - originEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    originEditText.setText("");
                    originEditText.requestFocus();
                    return true;
                }
            }
            return false;
        });

        destinyEditText.setOnTouchListener((v, event) -> {
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (destinyEditText.getRight() - destinyEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    destinyEditText.setText("");
                    destinyEditText.requestFocus();
                    return true;
                }
            }
            return false;
        });

        // A 50 m radius gives a box about 100 m on each side; see toBounds.
        closestBounds = toBounds(MobUtils.getCurrentLocation(), 50);
        adapter = new SearchLocationAdapter(this, closestBounds, new ArrayList<>());

        // A destination already on the current travel is searched right away, so its predictions
        // appear without typing.
        if (TipoUberClienteApplication.currentTravel != null) {
            if (TipoUberClienteApplication.currentTravel.getDestination() != null) {
                String value = TipoUberClienteApplication.currentTravel.getDestination().getAddressNumber();
                destinyEditText.setText(value);
                getPlaces(value);
            }
        }

        // Destination focus matters: while the destination field has focus, the origin watcher
        // clears the results instead of searching.
        destinyEditText.requestFocus();

        destinyEditText.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                // Debounce: cancelling the previous Timer drops its pending search, so typing
                // "rua" quickly schedules three tasks but only the last one runs, 1000 ms after
                // the final key. TimerTask runs on a background thread, hence runOnUiThread before
                // touching views or the presenter.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       runOnUiThread(() -> {
                                           isEditOrigin = false;
                                           getPlaces(editable.toString());
                                       });

                                   }
                               },
                        DELAY
                );
            }
        });

        // =========================================================================
        // Verifica se enter precionado
        // =========================================================================
        destinyEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key searches at once, without the debounce; returning false leaves the
        // default IME handling in place.
        destinyEditText.setOnEditorActionListener((v, i, event) -> {
            isEditOrigin = false;
            getPlaces(Objects.requireNonNull(destinyEditText.getText()).toString());
            return false;
        });

        originEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        originEditText.setOnEditorActionListener((v, i, event) -> {
            isEditOrigin = true;
            getPlaces(Objects.requireNonNull(originEditText.getText()).toString());
            return false;
        });

        // =========================================================================
        // Observa digitação
        // =========================================================================
        originEditText.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       runOnUiThread(() -> {
                                           // saveAddress moves focus to the destination before it
                                           // writes the chosen text into the origin field, so this
                                           // branch clears the list instead of searching that text
                                           // again.
                                           if (destinyEditText.hasFocus()) {
                                               adapter.clear();
                                           } else {
                                               isEditOrigin = true;
                                               getPlaces(editable.toString());
                                           }
                                       });

                                   }
                               },
                        DELAY
                );
            }
        });
    }

    /**
     * In origin mode this only records the place id and shows the main text. In destination mode
     * it asks the presenter for a route, either from the origin coordinates when no origin place
     * was picked, or between the two place ids. Nothing is requested when currentTravel is null,
     * or when origin is null and no origin place id exists. Any exception while resolving the
     * origin ends in a toast.
     */
    public void saveAddress(String place_id, Prediction prediction) {
        destinyEditText.requestFocus();
        try {
            if (TipoUberClienteApplication.currentTravel != null) {

                if (isEditOrigin) {
                    originPlaceId = place_id;
                    originEditText.setText(prediction.getStructuredFormatting().getMainText());
                    hideProgress();
                } else {
                    destinyPlaceId = place_id;
                    selectedOrigin = origin;

                    if (originPlaceId.equals("") && origin != null) {

                        // A zero latitude or longitude counts as no fix: MobUtils' saved location
                        // is tried first, then the GPS provider's last known location.
                        if ((origin.longitude == 0 || origin.latitude == 0)) {
                            if (MobUtils.getCurrentLocation() != null && MobUtils.getCurrentLocation().latitude != 0 && MobUtils.getCurrentLocation().longitude != 0) {
                                origin = MobUtils.getCurrentLocation();
                            } else {
                                origin = new LatLng(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude(), locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude());
                            }
                        }

                        // The launching intent's position is the last fallback, used only if both
                        // of its coordinates are nonzero.
                        if ((origin.latitude == 0 || origin.longitude == 0) && (originIntent != null && originIntent.latitude != 0 && originIntent.longitude != 0)) {
                            origin = originIntent;
                        }

                        // Null place ids make the presenter route from coordinates; the
                        // destination is given by place id in both calls.
                        presenter.getRoute(origin, null, null, destinyPlaceId);

                    } else if (!originPlaceId.equals("")) {
                        presenter.getRoute(null, null, originPlaceId, destinyPlaceId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MobUtils.showToast(SearchLocationActivity.this, "Problema ao recuperar sua localização, tente novamente");
        }
    }

    /**
     * Blocks the back button and both fields while a request runs; hideProgress makes them
     * clickable again.
     */
    @Override
    public void showProgress() {
        disableButtons();

        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons() {
        back.setClickable(false);
        originEditText.setClickable(false);
        destinyEditText.setClickable(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
        enableButtons();
    }

    private void enableButtons() {
        back.setClickable(true);
        originEditText.setClickable(true);
        destinyEditText.setClickable(true);
    }

    @Override
    public void showError(String e) {
        MobUtils.showToast(SearchLocationActivity.this, e);
    }

    /**
     * Each result set gets a fresh adapter that replaces the one from onCreate, so later
     * adapter.clear() calls empty the list shown now.
     */
    @Override
    public void successAutoComplete(List<Prediction> autocompletePredictions) {
        adapter = new SearchLocationAdapter(this, closestBounds, autocompletePredictions);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list hides the recent-locations group, yet the list is still attached and set
     * visible afterwards; a null list hides both.
     */
    @Override
    public void showFavoritesRecycle() {
        if (addresses != null) {
            if (addresses.size() == 0) hideRecentAddresses();
            adapterFavorites = new SearchLocationAdapterFavorites(this, closestBounds, addresses);

            recyclerView_favorite.setAdapter(adapterFavorites);
            recyclerView_favorite.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_favorite.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setVisibility(View.GONE);
            recyclerView_favorite.setVisibility(View.VISIBLE);
        } else {
            hideRecentAddresses();
        }
    }

    void hideRecentAddresses() {
        recyclerView_favorite.setVisibility(View.GONE);
        lastLocations.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Pairs with requestLocationUpdates in onCreate, so GPS updates stop along with the screen.
     */
    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Copies the route's origin and destination into the current travel and into
     * currentOrigin/currentDestiny, which onCreate reads when the screen opens again.
     * currentTravel is non-null here because saveAddress only requests a route when it is.
     */
    @Override
    public void successGetRoute(NewRouteResult routeResult) {

        TipoUberClienteApplication.currentTravel.setOrigin(MobUtils.convertAddress(routeResult.getResult().getOrigin().getInfo()));
        TipoUberClienteApplication.currentOrigin = MobUtils.convertAddress(routeResult.getResult().getOrigin().getInfo());
        origin = new LatLng(routeResult.getResult().getOrigin().getInfo().getLatitude().floatValue(), routeResult.getResult().getOrigin().getInfo().getLongitude().floatValue());

        TipoUberClienteApplication.currentTravel.setDestination(MobUtils.convertAddress(routeResult.getResult().getDestiny().getInfo()));
        TipoUberClienteApplication.currentDestiny = MobUtils.convertAddress(routeResult.getResult().getDestiny().getInfo());
        selectedDestiny = new LatLng(routeResult.getResult().getDestiny().getInfo().getLatitude().floatValue(), routeResult.getResult().getDestiny().getInfo().getLongitude().floatValue());

        selectedOrigin = origin;

        // Duration and distance are divided by 60 and 1000, so 900 and 4500 become 15.0 and 4.5.
        TipoUberClienteApplication.travelTime = (routeResult.getResult().getDuration().doubleValue() / 60.0);
        TipoUberClienteApplication.travelDistance = (routeResult.getResult().getDistance().doubleValue() / 1000.0);
        TipoUberClienteApplication.directions = MobUtils.decodePoly(routeResult.getResult().getPolyline());

        Intent intent = new Intent();
        intent.putExtra("time", TipoUberClienteApplication.travelTime);
        intent.putExtra("distance", TipoUberClienteApplication.travelDistance);
        intent.putExtra("latDestiny", selectedDestiny.latitude);
        intent.putExtra("lonDestiny", selectedDestiny.longitude);
        intent.putExtra("city", routeResult.getResult().getOrigin().getInfo().getCity());
        intent.putExtra("state", routeResult.getResult().getOrigin().getInfo().getState());

        // Re-enables the controls and hides the shared progress indicator before the screen
        // closes.
        hideProgress();

        // Result code 1 tells the caller a route was chosen, unlike the RESULT_OK (-1) of a plain
        // back press.
        setResult(1, intent);
        finish();
    }

    /**
     * The corners lie on the diagonal, so they sit radius * sqrt(2) from the center; 50 m gives
     * about 70.7 m to the south-west (heading 225) and to the north-east (heading 45), which makes
     * a box 100 m wide. Any exception, such as one from a null center, returns BOUNDS_BRAZIL.
     */
    public LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        try {
            double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
            LatLng southwestCorner =
                    SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
            LatLng northeastCorner =
                    SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
            return new LatLngBounds(southwestCorner, northeastCorner);
        } catch (Exception e) {
            return BOUNDS_BRAZIL;
        }
    }

    /**
     * Searches only after a nonzero location has been saved through MobUtils, for example by
     * onLocationChanged; otherwise it shows a wait toast. The 50 matches the radius used for
     * closestBounds.
     */
    public void getPlaces(String query) {
        if (MobUtils.getCurrentLocation() != null && MobUtils.getCurrentLocation().latitude != 0 && MobUtils.getCurrentLocation().longitude != 0) {
            presenter.getPredictions(query, MobUtils.getCurrentLocation().latitude, MobUtils.getCurrentLocation().longitude, 50);
        } else {
            MobUtils.showToast(SearchLocationActivity.this, "Aguarde enquanto estamos buscando sua localização");
        }
    }

    /**
     * Keeps MobUtils' saved location current; getPlaces and saveAddress read it back.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            MobUtils.saveCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Returns the tapped position under MobUtils.RECENT_ADDRESS_CODE, and the caller maps it back
     * to the list it passed as "address".
     */
    public void onRecentAddressSelected(int index) {
        Intent intent = new Intent();
        intent.putExtra("position", index);
        setResult(MobUtils.RECENT_ADDRESS_CODE, intent);
        finish();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
