/*
 * Picks the single, non-null banner type for a listing summary.
 */
package com.quanelor.interactor.listing.banner

import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingSummary

interface GetListingBannerTypeInteractor {
    fun execute(listing: ListingSummary): ListingBannerType
}
