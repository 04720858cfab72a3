// STAND-IN for com.google.android.gms.maps.model.Marker (play-services-maps), a marker of the
// GoogleMap stand-in: keeps what the app sets on it. Only the members the app calls, plus getIcon
// and getZIndex to read what was set.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap mMap;
    private final String mId;
    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private BitmapDescriptor mIcon;
    private float mZIndex;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        mMap = map;
        mId = id;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
        mZIndex = options.getZIndex();
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        mMap.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mMap.isInfoWindowShown(this);
    }

    public void remove() {
        mMap.remove(this);
    }
}
