/*
 * Starts crash reporting, analytics, Parse, the Retrofit API service, Places, networking and the
 * Parse live query client once per process, and keeps app-wide state in public static fields that
 * other classes read and write directly. onCreate must run before any static getter is used: the
 * context, API service, cache directory and analytics instance stay null until it sets them.
 * getUserObserver, getLanguage and getDeviceInfo also dereference the context. The UserObserver is
 * created lazily and shared, and stopObserver detaches its listeners and clears it, so the next
 * getUserObserver call builds a new one.
 */
package com.br.galrorex.mobdrivecliente.application;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.model.remote.ApiInterface;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseLiveQueryClient;
import com.parse.ParseUser;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Custom Application Class to start parse and the other services -
 * Context is used almost everywhere, so we store its reference in this class.
 */

public class TipoUberClienteApplication extends Application {

    public static ParseLiveQueryClient parseLiveQueryClient;

    private static Context appContext;

    /**
     * Written by UserObserver with each non-null user record that arrives while a Parse user is
     * logged in.
     */
    public static User currentUser;

    public static boolean onTravel;

    /**
     * Written by UserObserver with each non-null travel snapshot or fallback result.
     */
    public static Travel currentTravel;

    public static UserObserver userObserver;

    public static PlacesClient placesClient;

    public static ArrayList<LatLng> directions;

    public static LatLng currentLocation;

    public static Address currentOrigin;

    public static Address currentDestiny;

    public static ArrayList<Address> addresses;

    public static Number travelDistance;

    public static Number travelTime;

    public static String objectId;

    public static boolean waitingTokenUpdate;

    public static MobUtils mobUtils;

    public static String version;

    public static String manufacturer;

    public static String deviceType;

    public static String model;

    /**
     * Reported as "appVersion" by getDeviceInfo.
     */
    public static String versionName = "1.0";

    private static FirebaseAnalytics mFirebaseAnalytics;

    public static String language;

    public static String getLanguage() {
        // The static field keeps the raw locale language, while the value returned below may
        // differ from it.
        language = getAppContext().getResources().getConfiguration().locale.getLanguage();
        // Any English locale is reported as "pt" unless the app_type string resource is "dois".
        // For example, locale "en" with another app_type returns "pt", while the language field
        // keeps "en"; every other language is returned unchanged.
        if (language.equals("en") && !(getAppContext().getResources().getString(R.string.app_type)).equals("dois")) {
            return "pt";
        }
        return language;
    }

    public static UserObserver getUserObserver() {

        // Returns null while no Parse user is logged in. Otherwise the observer is built once, and
        // its constructor opens the socket connection and attaches the user listener.
        if (userObserver == null && ParseUser.getCurrentUser() != null)
            userObserver = new UserObserver(ParseUser.getCurrentUser().getObjectId(), getAppContext());

        return userObserver;
    }

    public static HashMap<String, String> getDeviceInfo() {

        // Besides building the map, this refreshes the matching static fields as a side effect.
        version = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        deviceType = "android";
        model = Build.MODEL;
        // This is the raw locale language, without the "pt" mapping that getLanguage applies.
        language = getAppContext().getResources().getConfiguration().locale.getLanguage();

        HashMap<String, String> info = new HashMap<>();
        info.put("version", version);
        info.put("manufacturer", manufacturer);
        info.put("platform", deviceType);
        info.put("model", model);
        info.put("language", language);
        info.put("appVersion", versionName);
        return info;
    }

    public static void stopObserver() {
        if (userObserver != null) {
            userObserver.removeUserListener();
            userObserver.removeTravelListener();
            // Clearing the reference lets getUserObserver build a fresh observer, for whichever
            // user is logged in at that point.
            userObserver = null;

        }
    }

    private static ApiInterface apiService;

    public static Context getAppContext() {
        return TipoUberClienteApplication.appContext;
    }

    public static ApiInterface getApiService() {
        return apiService;
    }

    public static AppCompatActivity mCurrentActivity;

    public static AppCompatActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * This is an instance method that writes a static field, so callers need the Application
     * instance to set the activity that getCurrentActivity returns.
     */
    public void setCurrentActivity(AppCompatActivity currentActivity) {
        TipoUberClienteApplication.mCurrentActivity = currentActivity;
    }

    public static FirebaseAnalytics getFirebaseAnalytisInstance() {
        return mFirebaseAnalytics;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is started before the other services, so crashes in the steps below can
        // be reported.
        Fabric.with(this, new Crashlytics());

        // This must be set before getUserObserver and Places.initialize below, because both reach
        // the context through getAppContext.
        TipoUberClienteApplication.appContext = this;

        TipoUberClienteApplication.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ApiTipoUber.initializeParse();

        // The API service must exist before getUserObserver runs, because an early listener
        // failure calls SocketFallBack, which uses getApiService.
        TipoUberClienteApplication.apiService = ApiTipoUber.getConnection().create(ApiInterface.class);

        // An observer is created only if ParseUser.getCurrentUser() is non-null after
        // initializeParse; otherwise the field stays null until a later getUserObserver call.
        getUserObserver();

        // The trailing "/" lets callers append file names directly, and mkdirs creates the
        // directory when it is missing.
        appDir = this.getCacheDir().getAbsolutePath() + "/";

        new File(appDir).mkdirs();

        AndroidNetworking.initialize(appContext);

        Places.initialize(getAppContext(), getAppContext().getString(R.string.maps_key));

        TipoUberClienteApplication.placesClient = Places.createClient(this);

        // The VM policy is replaced with one that has no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification this app posted earlier is cleared on each process start;
        // requireNonNull throws if the service lookup returns null.
        Objects.requireNonNull(notificationManager).cancelAll();

        TipoUberClienteApplication.parseLiveQueryClient = ParseLiveQueryClient.Factory.getClient();
    }


    private static String appDir;

    public static String getAppDir() {
        return appDir;
    }

    public static String getAppId() {
        return ApiTipoUber.getAppId();
    }
}
