package com.alsavia.repository

import com.google.android.gms.maps.model.LatLngBounds
import com.quanelor.data.FetchDataError
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary

/**
 * Loads listings from the server. Each call answers once, through success or failure.
 */
interface ListingRepository {

    /**
     * The details of one listing; an off-market listing is asked for as such.
     */
    fun loadListingDetail(
        listingId: String,
        isOffMarket: Boolean,
        success: (ListingDetail) -> Unit,
        failure: (FetchDataError) -> Unit
    )

    /**
     * The summaries of the listings with these ids.
     */
    fun loadListingSummaries(
        listingIds: List<String>,
        success: (List<ListingSummary>) -> Unit,
        failure: (FetchDataError) -> Unit
    )

    /**
     * The listings with these MLS numbers.
     */
    fun loadListingsFromMlsNumber(
        mlsNumbers: List<String>,
        success: (List<ListingDetail>) -> Unit,
        failure: (FetchDataError) -> Unit
    )

    /**
     * The ids of the listings inside these bounds.
     */
    fun getListingIdsInBounds(
        bounds: LatLngBounds,
        success: (List<String>) -> Unit,
        failure: (FetchDataError) -> Unit
    )
}
