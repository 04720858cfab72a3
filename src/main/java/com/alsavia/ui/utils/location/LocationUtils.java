package com.alsavia.ui.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Helpers for map locations.
 */
public final class LocationUtils {

    /**
     * Mean radius of the Earth, in metres.
     */
    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private LocationUtils() {
    }

    /**
     * The bounds around a location that reach the given distances north and south of it
     * (latitude) and east and west of it (longitude).
     */
    public static LatLngBounds getBoundsByDistanceFromLocation(double latitude, double longitude,
            double latitudeDistanceMeters, double longitudeDistanceMeters) {
        double latitudeOffset = Math.toDegrees(latitudeDistanceMeters / EARTH_RADIUS_METERS);
        // A degree of longitude gets shorter towards the poles, by the cosine of the latitude.
        double longitudeOffset = Math.toDegrees(longitudeDistanceMeters
                / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(latitude))));
        return new LatLngBounds(
                new LatLng(latitude - latitudeOffset, longitude - longitudeOffset),
                new LatLng(latitude + latitudeOffset, longitude + longitudeOffset));
    }

    /**
     * The device's last known location, from the most precise provider that has one; null when
     * the location permission (fine, or also coarse when allowed) is not granted or none is known.
     */
    @Nullable
    public static Location getLastKnownLocation(Activity activity, boolean allowCoarseLocation) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || allowCoarseLocation && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            return null;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException e) {
                // This provider needs the fine location permission; try the next one.
            }
        }
        return null;
    }
}
