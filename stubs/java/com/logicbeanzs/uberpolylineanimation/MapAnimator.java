// Stand-in for the Uber-style polyline animation library (adds the route to the stand-in map: a full background line, then the primary line after the delay; not animated)
package com.logicbeanzs.uberpolylineanimation;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapAnimator {

    private static MapAnimator instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int primaryLineColor = 0xff000000;
    private int secondaryLineColor = 0xff888888;
    private int delayTime;
    private int primaryLineCompletion;
    private int colorFillCompletion;
    private int percentCompletion;

    public static MapAnimator getInstance() {
        if (instance == null) instance = new MapAnimator();
        return instance;
    }

    public void animateRoute(GoogleMap googleMap, List<LatLng> route) {
        List<LatLng> points = new ArrayList<>(route);
        googleMap.addPolyline(new PolylineOptions().addAll(points).color(secondaryLineColor));
        handler.postDelayed(() -> googleMap.addPolyline(new PolylineOptions().addAll(points).color(primaryLineColor)), delayTime);
    }

    public void setPrimaryLineColor(int color) {
        primaryLineColor = color;
    }

    public void setSecondaryLineColor(int color) {
        secondaryLineColor = color;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * These three timings are kept but never read, so animateRoute adds both lines whole, without
     * animating.
     */
    public void setPrimaryLineCompletion(int time) {
        primaryLineCompletion = time;
    }

    public void setColorFillCompletion(int time) {
        colorFillCompletion = time;
    }

    public void setPercentCompletion(int time) {
        percentCompletion = time;
    }
}
