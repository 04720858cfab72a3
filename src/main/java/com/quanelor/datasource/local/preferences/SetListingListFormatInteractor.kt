/*
 * Single-call contract that records a chosen listing list format.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface SetListingListFormatInteractor {
  fun execute(listingListFormat: ListingListFormat)
}
