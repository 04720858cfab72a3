/*
 * Reads listing status groups: all of them, or those matching the given group keys.
 */
package com.quanelor.datasource.local.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface ListingStatusGroupLocalDataSource {
    fun getAll(): List<ListingStatusGroup>
    fun getFromGroupKeys(keys: List<String>): List<ListingStatusGroup>
}
