package com.alsavia.ui.listingInfo

import com.quanelor.data.listing.ListingDetail

/**
 * The last listing details loaded while browsing, in browsing order. Past MAX_SIZE entries, the one
 * farthest behind the direction of travel is dropped: the first going forward, the last going back.
 */
internal class ListingCache {

    private val listings = ArrayDeque<ListingDetail>()

    fun get(listingId: String): ListingDetail? = listings.find { it.summary.id == listingId }

    fun add(listingDetail: ListingDetail, isNavForward: Boolean) {
        // A listing loaded again replaces its older copy.
        listings.removeAll { it.summary.id == listingDetail.summary.id }
        if (isNavForward) {
            listings.addLast(listingDetail)
            if (listings.size > MAX_SIZE) listings.removeFirst()
        } else {
            listings.addFirst(listingDetail)
            if (listings.size > MAX_SIZE) listings.removeLast()
        }
    }

    companion object {
        private const val MAX_SIZE = 5
    }
}
