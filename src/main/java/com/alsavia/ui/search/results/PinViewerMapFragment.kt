package com.alsavia.ui.search.results

import com.alsavia.ui.search.results.map.MapFragment
import com.google.android.gms.maps.GoogleMap
import com.quanelor.data.listing.ListingSummary
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey

/**
 * The map of the listings given (ArgumentKey.LISTING_IDS), whatever region is shown: the camera
 * fits them once they come.
 */
class PinViewerMapFragment : MapFragment() {

    private var cameraFitted = false

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        searchListings(mapOf(RequestKey.IDS.key to requireArguments().getStringArrayList(ArgumentKey.LISTING_IDS.key).orEmpty()))
    }

    override fun onCameraIdle() {
    }

    override fun showListings(listings: List<ListingSummary>) {
        super.showListings(listings)
        if (!cameraFitted && listings.isNotEmpty()) {
            cameraFitted = true
            moveCameraTo(listings)
        }
    }
}
