package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

/**
 * The status keys of a search criterion for the listings of this status group: the group's key.
 */
fun ListingStatusGroupType.toStatusKeys(): List<String> = listOf(name)
