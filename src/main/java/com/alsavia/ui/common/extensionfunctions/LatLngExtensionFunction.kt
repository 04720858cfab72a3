/*
 * Converts coordinates between the domain LatLng and the Google Maps LatLng in both directions,
 * singly or as a list.
 */
package com.alsavia.ui.common.extensionfunctions

import com.google.android.gms.maps.model.LatLng as AndroidLatLng
import com.quanelor.data.search.LatLng

fun LatLng.toAndroidLatLng(): AndroidLatLng = AndroidLatLng(latitude, longitude)
fun List<LatLng>.toAndroidLatLngList(): List<AndroidLatLng> = this.map { it.toAndroidLatLng() }
fun AndroidLatLng.toDomainLatLng() = LatLng(latitude, longitude)
