// STAND-IN for com.google.android.gms.maps.model.Polygon (play-services-maps), an outline drawn on
// the GoogleMap stand-in. Only the members the app calls, plus getPoints to read it.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {

    private final GoogleMap mMap;
    private final List<LatLng> mPoints;

    public Polygon(GoogleMap map, List<LatLng> points) {
        mMap = map;
        mPoints = points;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void remove() {
        mMap.remove(this);
    }
}
