/*
 * Local store holding one listing list format, with set, get and clear.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface ListingListFormatLocalDataSource {
  fun set(listingListFormat: ListingListFormat)
  fun get(): ListingListFormat
  fun clear()
}
