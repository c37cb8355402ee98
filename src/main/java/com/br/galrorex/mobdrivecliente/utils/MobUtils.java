/*
 * Gathers helpers that the screens share. An instance owns one ImageView at a time and runs a
 * looping sweep on it while hideProgress is false, and setIvProgress moves a running sweep to a
 * new view. The static side keeps at most one progress DialogFragment, together with the
 * FragmentManager that added it, so that hideProgress can remove it later. It also reaches the
 * session, the realtime database connection, the saved travel id and the location kept on the
 * application class. The rest converts data: UTC dates, geocoder results into the app's Address
 * through join, drawables into marker bitmaps, and encoded polylines into LatLng lists.
 */
package com.br.galrorex.mobdrivecliente.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.route.Info;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers. An instance drives the line progress (ivProgress) of the screen that made it;
 * the static side holds session, location, address, image and dialog helpers.
 */
public class MobUtils {

    /**
     * Sentinel that loadImage compares the placeholder argument with; any other value is used as
     * both the placeholder and the error image.
     */
    public static final int NO_PLACEHOLDER = -1;

    // Result code SearchLocationActivity returns for a recent address (MapFragment case 1003).
    public static final int RECENT_ADDRESS_CODE = 1003;

    /**
     * Name of the private SharedPreferences file where saveTravelId writes the "travelId" key and
     * getCurrentTravelId reads it.
     */
    private static final String PREFS = "mob_utils";
    /**
     * T and Z are quoted, so they are matched and written as literal characters; the zone comes
     * only from the formatter's TimeZone, which is why getConvertedDate sets UTC on the parser.
     */
    private static final String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Static, so one dialog is tracked across all screens; both fields are set together in
     * createProgress and cleared together in hideProgress, and the removal must go through the
     * manager that added the dialog.
     */
    private static DialogFragment progressDialog;
    private static FragmentManager progressManager;

    private ImageView ivProgress;
    /**
     * True while no sweep should run; showProgressNew leaves it alone, so a caller sets it to
     * false with setHideProgress, and hideProgressNew sets it back.
     */
    private boolean hideProgress = true;

    public MobUtils(ImageView ivProgress) {
        this.ivProgress = ivProgress;
    }

    public ImageView getIvProgress() {
        return ivProgress;
    }

    /**
     * A running indicator moves to the new view.
     */
    public void setIvProgress(ImageView ivProgress) {
        // Stops the old view first, otherwise it would keep animating and stay visible after the
        // swap.
        if (!hideProgress) {
            this.ivProgress.clearAnimation();
            this.ivProgress.setVisibility(View.GONE);
        }
        this.ivProgress = ivProgress;
        if (!hideProgress) showProgressNew();
    }

    public boolean isHideProgress() {
        return hideProgress;
    }

    public void setHideProgress(boolean hideProgress) {
        this.hideProgress = hideProgress;
    }

    // The line sweeps across its parent until hideProgressNew.
    public void showProgressNew() {
        ivProgress.setVisibility(View.VISIBLE);
        // X goes from one parent width to the left (-1) to one parent width to the right (1) of
        // the view's own place while Y stays at 0, so the line crosses the parent once a second
        // and restarts from the left on each repeat.
        Animation sweep = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        sweep.setDuration(1000);
        sweep.setRepeatCount(Animation.INFINITE);
        ivProgress.startAnimation(sweep);
    }

    public void hideProgressNew() {
        // With the flag set, a later setIvProgress does not restart the sweep on the new view.
        hideProgress = true;
        ivProgress.clearAnimation();
        ivProgress.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable progress dialog; one at a time, removed by hideProgress().
     */
    public static void createProgress(FragmentManager fm) {
        // Removes any earlier dialog before its reference is overwritten, so that dialog is not
        // left on screen.
        hideProgress();
        progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelable(false);
        progressManager = fm;
        // commitAllowingStateLoss still runs after the activity has saved its state, where commit
        // would throw an IllegalStateException.
        fm.beginTransaction().add(progressDialog, "progress").commitAllowingStateLoss();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            // A removal after a pending add cancels it too.
            progressManager.beginTransaction().remove(progressDialog).commitAllowingStateLoss();
            progressDialog = null;
            progressManager = null;
        }
    }

    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The dialog's whole content is a ProgressBar built in code, so no layout resource is
            // needed.
            return new ProgressBar(requireContext());
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getAppId() {
        return ApiTipoUber.getAppId();
    }

    /**
     * Null while no Parse user is logged in.
     */
    public static String getSessionToken() {
        ParseUser user = ParseUser.getCurrentUser();
        return user != null ? user.getSessionToken() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can give null; a missing manager and a missing active network both give
        // false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * True under Robolectric (tests and the host), where there is no camera or picker.
     */
    public static boolean isRunningTest() {
        // Robolectric sets Build.FINGERPRINT to this value, so on a device or emulator this is
        // false.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * A plain 400x400 photo that stands in for a picked one.
     */
    public static Bitmap generateBitmap() {
        // ARGB_8888 uses 4 bytes a pixel, so this takes 400 x 400 x 4 = 640000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    public static FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    // The "socket" is the realtime database connection.
    public static void openSocketConnection() {
        getDatabase().goOnline();
    }

    public static void closeSocketConnection() {
        getDatabase().goOffline();
    }

    public static void saveTravelId(String travelId) {
        // apply updates memory at once and writes to disk in the background, so getCurrentTravelId
        // sees the id straight away.
        TipoUberClienteApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString("travelId", travelId).apply();
    }

    /**
     * The id of currentTravel, or the one saved when the travel was requested (a requested travel
     * has no id until the realtime update arrives).
     */
    public static String getCurrentTravelId() {
        if (TipoUberClienteApplication.currentTravel != null && TipoUberClienteApplication.currentTravel.getTravelId() != null) {
            return TipoUberClienteApplication.currentTravel.getTravelId();
        }
        return TipoUberClienteApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("travelId", null);
    }

    public static void saveCurrentLocation(LatLng latLng) {
        TipoUberClienteApplication.currentLocation = latLng;
    }

    public static LatLng getCurrentLocation() {
        return TipoUberClienteApplication.currentLocation;
    }

    public static void clearCurrentLocation() {
        TipoUberClienteApplication.currentLocation = null;
    }

    /**
     * Re-writes a UTC date of the API format in the device time zone, in the same format.
     */
    public static String getConvertedDate(String utcDate) throws ParseException {
        // Parses the text as UTC and formats the result in the default zone: 12:00:00.000 becomes
        // 09:00:00.000 on a device at UTC-3. Text that does not match the pattern throws
        // ParseException.
        SimpleDateFormat utc = new SimpleDateFormat(ISO_DATE, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat(ISO_DATE, Locale.US).format(utc.parse(utcDate));
    }

    /**
     * A null url or NO_PLACEHOLDER shows no placeholder.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        // Picasso rejects an empty path, so an empty url is passed as null, the same as a null
        // one.
        RequestCreator request = Picasso.get().load(url == null || url.isEmpty() ? null : url);
        if (placeholder != NO_PLACEHOLDER) request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }

    public static void changeStatusBarColor(Window window, int color) {
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void deleteCache(Context context) {
        // listFiles gives null for a directory it cannot read; only the contents are deleted, and
        // the cache directory itself stays.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) deleteRecursive(file);
        }
    }

    /**
     * Children go before their parent because File.delete fails on a non-empty directory; for a
     * plain file listFiles is null and only the delete runs. A failed delete is ignored.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        file.delete();
    }

    /**
     * The drawable drawn at width x height dp, for map markers.
     */
    public static Bitmap getScaledBitmap(int drawableRes, int width, int height, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp to pixels: 48 dp at density 1.5 gives 72 px, and at density 2.0 gives 96 px.
        int w = Math.round(width * density);
        int h = Math.round(height * density);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // The bounds fill the whole bitmap, so the drawable is stretched to w x h whatever its own
        // size.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reverse geocodes the point. Without a match, an address holding only the coordinates.
     */
    public static android.location.Address getAddress(Context context, double lat, double lng) throws IOException {
        // Asks for at most one result; an IOException from the geocoder reaches the caller.
        List<android.location.Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
        if (found != null && !found.isEmpty()) return found.get(0);
        // This fallback has no address lines, so convertAddressOld turns it into an Address with
        // every text field null and the coordinates kept.
        android.location.Address address = new android.location.Address(Locale.getDefault());
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /**
     * A null address gives an empty Address at 0,0.
     */
    public static Address convertAddressOld(android.location.Address old) {
        if (old == null) return new Address(null, null, null, null, 0, 0);
        // With no street name the first address line is used; the city likewise falls back to the
        // sub-admin area.
        String street = old.getThoroughfare() != null ? old.getThoroughfare() : old.getAddressLine(0);
        String city = old.getLocality() != null ? old.getLocality() : old.getSubAdminArea();
        // Street "Rua A" and number "10" give "Rua A, 10"; with no number it is just "Rua A", and
        // with neither it is null.
        String streetNumber = join(", ", street, old.getSubThoroughfare());
        // The geocoder's first line wins; otherwise "Rua A, 10" and "Centro - Cidade - SP" join to
        // "Rua A, 10, Centro - Cidade - SP".
        String complete = old.getAddressLine(0) != null ? old.getAddressLine(0)
                : join(", ", streetNumber, join(" - ", old.getSubLocality(), city, old.getAdminArea()));
        return new Address(street, streetNumber, join(" - ", old.getSubLocality(), city), complete,
                old.getLatitude(), old.getLongitude());
    }

    public static Address convertAddress(Info info) {
        // The route info must carry latitude and longitude, since both are unboxed here.
        return new Address(info.getAddress(), info.getAddressNumber(), info.getNeighborhoodCity(), info.getCompleteAddress(),
                info.getLatitude().doubleValue(), info.getLongitude().doubleValue());
    }

    /**
     * Joins only non-null, non-empty parts: join(" - ", null, "B", "", "C") gives "B - C". With
     * every part skipped the result is null, not "", so calls can nest and fall back on a null
     * test.
     */
    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(separator);
            text.append(part);
        }
        return text.length() > 0 ? text.toString() : null;
    }

    /**
     * Decodes a Google encoded polyline.
     */
    public static ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        // Each point is two values, latitude then longitude, each a delta from the previous point;
        // lat and lng are running sums in units of 1e-5 degrees.
        while (index < encoded.length()) {
            int shift = 0, result = 0, b;
            do {
                // Each character holds 5 data bits plus 63, and a value of 0x20 or more after
                // subtracting 63 means another chunk follows; '?' (63) gives 0, a final chunk
                // worth 0.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit is the sign: result 2 gives +1, and result 3 gives ~1 = -2.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            // Dividing the sums by 1E5 gives degrees: 3850000 becomes 38.5.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
