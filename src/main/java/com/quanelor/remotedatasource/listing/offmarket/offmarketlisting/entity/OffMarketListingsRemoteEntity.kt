package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity

/**
 * The off-market service's answer: the public records found at the URL.
 */
class OffMarketListingsRemoteEntity(val items: List<OffMarketListingRemoteEntity> = emptyList())
