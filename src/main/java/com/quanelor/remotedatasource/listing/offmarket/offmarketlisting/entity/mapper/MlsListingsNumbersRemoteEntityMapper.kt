package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

/**
 * The MLS numbers of the parcel's listings, comma separated as sent ("" when none).
 */
object MlsListingsNumbersRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) = remoteEntity.mlsListingsNumbers.orEmpty()
}
