package com.alsavia.ui.utils.location;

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
}
