/*
 * Exercises ListingSearchResults: how listings are grouped, reordering by id without touching the
 * caller's list, and the rental-only and searched flags read from the constructor arguments.
 */
package com.quanelor.data.search.results

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ListingSearchResultsTest {

    private val here = LatLng(45.5, -73.6)

    @Test
    fun listingsAreGroupedBySameLocationOrAddressHash() {
        val results = ListingSearchResults(
            listOf(
                ListingSummary(id = "a", location = here, addressHash = 1),
                ListingSummary(id = "b", location = here, addressHash = 2),
                ListingSummary(id = "c", location = LatLng(), addressHash = 2),
                ListingSummary(id = "d", location = LatLng(), addressHash = 3),
                ListingSummary(id = "e", location = LatLng(), addressHash = 4)
            )
        )

        val groups = results.groupedListings.mapValues { entry -> entry.value.map { it.id } }

        // Groups are keyed by their first listing's id. c joins a and b through b's address hash,
        // while d and e share the no-argument LatLng yet stay apart, so that value does not count
        // as a common location.
        assertEquals(mapOf("a" to listOf("a", "b", "c"), "d" to listOf("d"), "e" to listOf("e")), groups)
    }

    @Test
    fun moveListingToTopKeepsTheCallersList() {
        val given = listOf(ListingSummary(id = "a"), ListingSummary(id = "b"))
        val results = ListingSearchResults(given)

        assertTrue(results.moveListingToTop("b"))
        assertFalse(results.moveListingToTop("zz"))

        assertEquals(listOf("b", "a"), results.listingIds)
        // The caller's list still starts with a, so the results reorder a list of their own.
        assertEquals("a", given.first().id)
    }

    @Test
    fun rentalOnlyAndSearchedFlags() {
        assertTrue(ListingSearchResults(criteria = mapOf("sr" to "R")).isRentalSearchOnly)
        assertFalse(ListingSearchResults(criteria = mapOf("sr" to "S")).isRentalSearchOnly)
        assertFalse(ListingSearchResults().hasBeenSearched())
        // Any searchCount passed, even 0, counts as searched; the default does not.
        assertTrue(ListingSearchResults(searchCount = 0).hasBeenSearched())
    }
}
