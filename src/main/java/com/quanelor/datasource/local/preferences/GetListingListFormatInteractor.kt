/*
 * Single-call contract that returns the current listing list format.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface GetListingListFormatInteractor {
  fun execute(): ListingListFormat
}
