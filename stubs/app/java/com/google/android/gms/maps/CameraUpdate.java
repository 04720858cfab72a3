// STAND-IN for com.google.android.gms.maps.CameraUpdate (play-services-maps), made by the
// CameraUpdateFactory stand-in: a new target and zoom, or bounds to fit in the map view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    /** The camera after the update, for a map view of this size (dp). */
    CameraPosition apply(double widthDp, double heightDp) {
        if (mBounds == null) {
            return new CameraPosition(mTarget, mZoom, 0, 0);
        }
        double southY = GoogleMap.mercatorY(mBounds.southwest.latitude);
        double northY = GoogleMap.mercatorY(mBounds.northeast.latitude);
        double lngSpan = Math.max(mBounds.northeast.longitude - mBounds.southwest.longitude, 1e-6);
        double zoomX = Math.log((widthDp - 2 * mPadding) * 360 / 256 / lngSpan) / Math.log(2);
        double zoomY = Math.log((heightDp - 2 * mPadding) * 2 * Math.PI / 256 / Math.max(northY - southY, 1e-8)) / Math.log(2);
        LatLng center = new LatLng(GoogleMap.latitude((southY + northY) / 2),
                (mBounds.southwest.longitude + mBounds.northeast.longitude) / 2);
        return new CameraPosition(center, (float) Math.min(21, Math.min(zoomX, zoomY)), 0, 0);
    }
}
