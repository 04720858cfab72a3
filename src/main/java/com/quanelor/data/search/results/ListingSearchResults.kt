/*
 * Holds one page of listing search results with its favorites and count metadata. Listings are
 * kept in a private mutable copy that moveListingToTop can reorder. Lookups, the id list and the
 * location grouping are recomputed from that list on every read. isRentalSearchOnly reads the "sr"
 * entry of criteria.
 */
package com.quanelor.data.search.results

import com.quanelor.core.DataUtil
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.LatLng

/**
 * searchCount defaults to -1 to mean no search has run yet, which hasBeenSearched checks.
 */
class ListingSearchResults(listingsList: List<ListingSummary> = emptyList(),
                           val favoritesInfo: FavoritesInfo = FavoritesInfo(),
                           val favoriteStatusType: FavoriteStatusType = FavoriteStatusType.UNDEFINED,
                           val isClientLinkedListings: Boolean = false,
                           val searchCount: Int = -1,
                           val pAddressCount: Int = 0,
                           val lngLatCount: Int = 0,
                           val criteria: Map<String, Any> = emptyMap()) {

    companion object {
        private const val RENTAL_CRITERIA_KEY = "sr"
        private const val RENTAL_ONLY_KEY = "R"
    }

    /**
     * toMutableList makes a new list, so reordering never touches the caller's list.
     */
    private val _listings: MutableList<ListingSummary> = listingsList.toMutableList()

    /**
     * Exposes the backing list itself, so later moves show up through this reference.
     */
    val listings: List<ListingSummary>
        get() = _listings

    val listingsCount: Int
        get() = listings.size

    val listingIds: List<String>
        get() = listings.map { it.id }

    /**
     * True only when the "sr" criterion resolves to exactly "R".
     */
    val isRentalSearchOnly: Boolean
        get() = RENTAL_ONLY_KEY == DataUtil.getValueOrEmpty(criteria[RENTAL_CRITERIA_KEY])

    /**
     * Each listing joins the first existing group that holds a same-location listing, otherwise it
     * starts a group keyed by its own id. Example: if A and B share an address hash, the result is
     * {A.id: [A, B]}.
     */
    val groupedListings: Map<String, List<ListingSummary>>
        get() {

            val groupedResults = mutableMapOf<String, MutableList<ListingSummary>>()

            listings.forEach {

                val matchingList = findMatchingList(groupedResults, it)

                if (matchingList != null) {
                    matchingList.add(it)
                } else {
                    groupedResults[it.id] = mutableListOf(it)
                }
            }

            return groupedResults
        }

    private fun findMatchingList(groupedListings: Map<String, MutableList<ListingSummary>>,
                                 listing: ListingSummary): MutableList<ListingSummary>? {

        groupedListings.values.forEach { savedList ->

            savedList.forEach { savedListing ->

                if (isSameLocation(listing, savedListing.location, savedListing.addressHash)) {

                    return savedList
                }
            }
        }

        return null
    }

    /**
     * A location match counts only for a non-empty location, but an equal addressHash matches on
     * its own.
     */
    private fun isSameLocation(listing: ListingSummary, location: LatLng, addressHash: Int): Boolean {

        return (!listing.location.isEmpty()
                && listing.location == location)
                || listing.addressHash == addressHash
    }

    /**
     * Returns false and leaves the order unchanged when the id is absent.
     */
    fun moveListingToTop(listingId: String): Boolean {

        //Get listing from list
        val listing = _listings.firstOrNull {
            it.id == listingId
        }

        val foundListing = listing ?: return false

        val position = _listings.indexOfFirst {
            it.id == listingId
        }

        //Move listing
        _listings.removeAt(position)
        _listings.add(0, foundListing)

        return true
    }

    fun getListing(listingId: String): ListingSummary? {

        return listings.firstOrNull {
            it.id == listingId
        }
    }

    fun hasBeenSearched() =
            searchCount != -1
}
