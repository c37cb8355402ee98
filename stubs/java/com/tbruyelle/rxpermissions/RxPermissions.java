// Stand-in for RxPermissions, RxJava 1 (on subscribe, asks the system for missing permissions and emits whether all are granted now)
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            if (!granted(permissions)) ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            // Emits before the user answers, so a first request gives false; RxPermissions itself
            // waits for the answer.
            return granted(permissions);
        });
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
