/*
 * Converts domain bounds to Google Maps bounds by converting their southwest and northeast
 * corners.
 */
package com.alsavia.ui.common.extensionfunctions

import com.google.android.gms.maps.model.LatLngBounds as AndroidLatLngBounds
import com.quanelor.data.search.LatLngBounds

fun LatLngBounds.toAndroidLatLngBounds(): AndroidLatLngBounds = AndroidLatLngBounds(
    southwest.toAndroidLatLng(),
    northeast.toAndroidLatLng()
)
