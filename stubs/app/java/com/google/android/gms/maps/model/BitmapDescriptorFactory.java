// STAND-IN for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps),
// whose real descriptors are made by Google Play services. Only the member the app calls: the
// descriptor wraps the bitmap itself.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
