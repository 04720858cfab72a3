/*
 * Copies the last market sale of an off-market record into a MarketSaleInfo.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MarketSaleInfoRemoteEntityMapper {
    /**
     * The entity's fields carry a marketSale prefix that the target's names drop: marketSaleDate
     * becomes saleDate and marketSalePrice becomes salePrice. Absent fields become empty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        MarketSaleInfo(
            ownerName = remoteEntity.marketSaleOwnerName.orEmpty(),
            secondaryOwnerName = remoteEntity.marketSaleSecondaryOwnerName.orEmpty(),
            sellerName = remoteEntity.marketSaleSellerName.orEmpty(),
            saleDate = remoteEntity.marketSaleDate.orEmpty(),
            recordingDate = remoteEntity.marketSaleRecordingDate.orEmpty(),
            salePrice = remoteEntity.marketSalePrice.orEmpty(),
            pricePerSquareFeet = remoteEntity.marketSalePricePerSquareFeet.orEmpty(),
            deedType = remoteEntity.marketSaleDeedType.orEmpty(),
        )
}
