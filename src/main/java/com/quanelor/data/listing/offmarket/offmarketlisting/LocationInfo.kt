/*
 * Holds ten location fields as strings, each one empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * Where the property lies: zip code, subdivision, zoning and school districts.
 */
data class LocationInfo(
    val zipCode: String = "",
    val subdivision: String = "",
    val carrierRoute: String = "",
    val zoning: String = "",
    val schoolDistrict: String = "",
    val elementarySchoolDistrict: String = "",
    val middleSchoolDistrict: String = "",
    val highSchoolDistrict: String = "",
    val topography: String = "",
    val neighborhoodCode: String = "",
) {
    /**
     * Blank rather than empty decides: a field holding only spaces still counts as missing, and
     * any one non-blank field of the ten makes this false.
     */
    fun isEmpty() = listOf(zipCode, subdivision, carrierRoute, zoning, schoolDistrict, elementarySchoolDistrict, middleSchoolDistrict, highSchoolDistrict, topography, neighborhoodCode).all { it.isBlank() }
}
