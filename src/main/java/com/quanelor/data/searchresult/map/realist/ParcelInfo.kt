/*
 * Holds one parcel's identifiers, address parts, outline points and link, each defaulting to
 * empty.
 */
package com.quanelor.data.searchresult.map.realist

import com.quanelor.data.search.LatLng

data class ParcelInfo(
    val taxId: String = "",
    val countyId: String = "",
    val streetNumber: String = "",
    val streetName: String = "",
    val addressUnit: String = "",
    val polygonPoints: List<LatLng> = emptyList(),
    val url: String = "",
) {
    fun isValid(): Boolean {
        // Address parts and polygon points are not checked here.
        return taxId.isNotBlank() && countyId.isNotBlank() && url.isNotBlank()
    }
}
