// Stand-in for Google Maps MapView (a FrameLayout holding the stand-in GoogleMap; getMapAsync answers on the main thread once onCreate ran)
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) map = new GoogleMap(this);
        deliver();
    }

    /**
     * Empty here, while the real MapView needs this call to resume drawing the map.
     */
    public void onResume() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) deliver();
    }

    private void deliver() {
        for (OnMapReadyCallback callback : waiting) handler.post(() -> callback.onMapReady(map));
        waiting.clear();
    }
}
