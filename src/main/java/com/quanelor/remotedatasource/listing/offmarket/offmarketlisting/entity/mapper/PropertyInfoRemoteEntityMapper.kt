/*
 * Copies the property's address, city and state, and zip code from an off-market record into a
 * PropertyInfo.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object PropertyInfoRemoteEntityMapper {
    /**
     * The property prefix is dropped from each name, and absent fields become empty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        PropertyInfo(
            address = remoteEntity.propertyAddress.orEmpty(),
            cityState = remoteEntity.propertyCityState.orEmpty(),
            zipCode = remoteEntity.propertyZipCode.orEmpty(),
        )
}
