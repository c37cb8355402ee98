// Stand-in for Google Maps CameraUpdate (a target and zoom, or bounds fitted to the map's size in Web Mercator)
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition positionFor(int width, int height, float density) {
        if (bounds == null) return new CameraPosition(target, zoom);
        if (width == 0 || height == 0) throw new IllegalStateException("Map size can't be 0. Layout has not yet occurred for the map view.");
        double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
        if (x2 < x1) x2 += 1;
        double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
        double tile = 256 * density;
        double fit = Math.min((width - 2.0 * padding) / ((x2 - x1) * tile), (height - 2.0 * padding) / ((y2 - y1) * tile));
        // Zoom is capped at 21 here, while the real map's maximum depends on map type and place,
        // so fitted zooms may differ.
        float z = (float) Math.max(0, Math.min(21, Math.log(fit) / Math.log(2)));
        return new CameraPosition(new LatLng(Projection.lat((y1 + y2) / 2), (x1 + x2) / 2 * 360 - 180), z);
    }
}
