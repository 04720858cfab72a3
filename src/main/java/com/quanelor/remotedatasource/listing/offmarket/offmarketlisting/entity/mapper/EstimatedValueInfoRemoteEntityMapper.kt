/*
 * Copies the valuation fields of an off-market record, field by field, into an EstimatedValueInfo.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object EstimatedValueInfoRemoteEntityMapper {
    /**
     * orEmpty turns each absent field into an empty value, so a record with no valuation still
     * maps, with every field empty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        EstimatedValueInfo(
            estimatedValue = remoteEntity.estimatedValue.orEmpty(),
            estimatedValueRange = remoteEntity.estimatedValueRange.orEmpty(),
            effectiveDate = remoteEntity.effectiveDate.orEmpty(),
            confidenceScore = remoteEntity.confidenceScore.orEmpty(),
            forecastStandardDeviationScore = remoteEntity.forecastStandardDeviationScore.orEmpty(),
        )
}
