/*
 * Copies the sell score of an off-market record into a PropensityScoreInfo, empty when absent.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropensityScoreInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object PropensityScoreInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        PropensityScoreInfo(
            sellScore = remoteEntity.sellScore.orEmpty(),
        )
}
