/*
 * Copies the owner and tax billing address fields of an off-market record into an OwnerInfo.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object OwnerInfoRemoteEntityMapper {
    /**
     * Names match field for field, and each absent field becomes empty through orEmpty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        OwnerInfo(
            ownerName = remoteEntity.ownerName.orEmpty(),
            secondaryOwnerName = remoteEntity.secondaryOwnerName.orEmpty(),
            taxBillingAddress = remoteEntity.taxBillingAddress.orEmpty(),
            taxBillingCityState = remoteEntity.taxBillingCityState.orEmpty(),
            taxBillingZip = remoteEntity.taxBillingZip.orEmpty(),
            taxBillingZipPlusFour = remoteEntity.taxBillingZipPlusFour.orEmpty(),
            ownerVesting = remoteEntity.ownerVesting.orEmpty(),
            ownerOccupied = remoteEntity.ownerOccupied.orEmpty(),
        )
}
