// STAND-IN for com.google.android.gms.maps.Projection (play-services-maps): the region on screen,
// as the GoogleMap stand-in computes it from its camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final LatLngBounds mBounds;

    Projection(LatLngBounds bounds) {
        mBounds = bounds;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(mBounds.southwest, new LatLng(mBounds.southwest.latitude, mBounds.northeast.longitude),
                new LatLng(mBounds.northeast.latitude, mBounds.southwest.longitude), mBounds.northeast, mBounds);
    }
}
