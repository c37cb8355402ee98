// Stand-in for ReactiveLocationProvider, RxJava 1 (from android.location.LocationManager: settings SUCCESS when location is on, else RESOLUTION_REQUIRED; last known fix, then updates)
package pl.charmas.android.reactivelocation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This stub ignores the request, while the library checks it against the device settings
     * through Google Play services.
     */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            if (manager().isLocationEnabled()) return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS));
            PendingIntent settings = PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings));
        });
    }

    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.unsafeCreate(subscriber -> {
            LocationManager manager = manager();
            LocationListener listener = subscriber::onNext;
            try {
                Location last = null;
                // This stub first emits the newest cached fix across all providers, which the
                // library does not do, and it takes only the interval from the request.
                for (String provider : manager.getAllProviders()) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
                }
                if (last != null) subscriber.onNext(last);
                for (String provider : manager.getAllProviders()) {
                    if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                        manager.requestLocationUpdates(provider, request.getInterval(), 0, listener, Looper.getMainLooper());
                    }
                }
                subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
