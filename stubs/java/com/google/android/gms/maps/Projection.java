// Stand-in for Google Maps Projection (screen point <-> LatLng in Web Mercator for the camera at the time it was taken)
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final double cx, cy, scale;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        cx = x(camera.target.longitude);
        cy = y(camera.target.latitude);
        scale = 256 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    /**
     * Uses a flat Web Mercator scale of 256·density·2^zoom pixels per world width and ignores tilt
     * and bearing, which Google Maps' projection takes into account.
     */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((x(location.longitude) - cx) * scale + width / 2.0),
                (int) Math.round((y(location.latitude) - cy) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(lat(cy + (point.y - height / 2.0) / scale), (cx + (point.x - width / 2.0) / scale) * 360 - 180);
    }

    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
