/*
 * Finds listings near the user's location for InstaView. getListingIdsForUserLocation records the
 * location, builds bounds from it with 250 meter distances and asks ListingRepository for the
 * listing ids inside. A single hit is turned into a ListingSummary on instaviewListing, while any
 * other count of ids is published on listingIdsInBounds. Failures from either repository call are
 * posted to _error.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.LatLng
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.utils.location.LocationUtils

class HomeMenuViewModel(private val listingRepository: ListingRepository) : BaseViewModel() {

    companion object {
        private const val INSTAVIEW_LATITUDE_METERS = 250.0
        private const val INSTAVIEW_LONGITUDE_METERS = 250.0
    }

    private val _listingIdsInBounds = SingleLiveEvent<List<String>>()
    val listingIdsInBounds: LiveData<List<String>>
        get() = _listingIdsInBounds

    private val _logoVisible = MutableLiveData(true)
    val logoVisible: LiveData<Boolean> = _logoVisible

    private val _instaviewListing = MutableLiveData<ListingSummary>()
    val instaviewListing: LiveData<ListingSummary> = _instaviewListing

    /**
     * Last location passed to getListingIdsForUserLocation; null until the first call.
     */
    var userLocation: LatLng? = null

    fun getListingIdsForUserLocation(location: LatLng) {
        userLocation = location

        val bounds = getInstaViewBoundsForLocation(location)
        listingRepository.getListingIdsInBounds(
            bounds,
            { listingIds ->
                if (listingIds.size == 1) {
                    // With exactly one id, its summary is fetched instead; zero or several ids,
                    // e.g. 0 or 3, are published as the list.
                    loadListing(listingIds[0])
                } else {
                    _listingIdsInBounds.value = listingIds
                }
            },
            { error ->
                _error.postValue(error)
            }
        )
    }

    /**
     * Requests summaries for this single id and publishes the first entry of the result.
     */
    private fun loadListing(listingId: String) {
        listingRepository.loadListingSummaries(
            listOf(listingId),
            { listingSummaries ->
                _instaviewListing.postValue(listingSummaries[0])
            },
            { error ->
                _error.postValue(error)
            }
        )
    }

    /**
     * Uses the 250 meter constants for both the latitude and the longitude distance around the
     * given point, and leaves userLocation unchanged.
     */
    fun getInstaViewBoundsForLocation(userLocation: LatLng): LatLngBounds {
        return LocationUtils.getBoundsByDistanceFromLocation(
            userLocation.latitude,
            userLocation.longitude,
            INSTAVIEW_LATITUDE_METERS,
            INSTAVIEW_LONGITUDE_METERS
        )
    }
}
