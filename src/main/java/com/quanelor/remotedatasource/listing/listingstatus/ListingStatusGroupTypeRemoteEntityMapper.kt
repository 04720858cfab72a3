package com.quanelor.remotedatasource.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

/**
 * A status group as the server names it: the group's name.
 */
class ListingStatusGroupTypeRemoteEntityMapper {
    fun toKey(listingStatusGroupType: ListingStatusGroupType): String = listingStatusGroupType.name
}
