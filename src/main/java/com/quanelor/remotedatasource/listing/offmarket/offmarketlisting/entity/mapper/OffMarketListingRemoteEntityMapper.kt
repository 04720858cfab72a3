/*
 * Assembles the full off-market listing by handing the same flat remote entity to thirteen section
 * mappers and placing each result in its named slot. Each section mapper receives only the entity,
 * so no section's output feeds another and the argument order carries no dependency.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

/**
 * Unlike the section mappers shown alongside it, this is a class, so callers need an instance
 * before calling fromEntity.
 */
class OffMarketListingRemoteEntityMapper {
    /**
     * specialAssessment receives a list rather than a single object, and the two history sections
     * hold lists split from delimited strings.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        OffMarketListing(
            property = PropertyInfoRemoteEntityMapper.fromEntity(remoteEntity),
            owner = OwnerInfoRemoteEntityMapper.fromEntity(remoteEntity),
            location = LocationInfoRemoteEntityMapper.fromEntity(remoteEntity),
            tax = TaxInfoRemoteEntityMapper.fromEntity(remoteEntity),
            specialAssessment = SpecialAssessmentRemoteEntityMapper.fromEntity(remoteEntity),
            characteristic = CharacteristicInfoRemoteEntityMapper.fromEntity(remoteEntity),
            estimatedValue = EstimatedValueInfoRemoteEntityMapper.fromEntity(remoteEntity),
            lastMarketSale = MarketSaleInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgage = MortgageInfoRemoteEntityMapper.fromEntity(remoteEntity),
            saleHistory = SaleHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageHistory = MortgageHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mlsListingNumbers = MlsListingsNumbersRemoteEntityMapper.fromEntity(remoteEntity),
            propensityScoreInfo = PropensityScoreInfoRemoteEntityMapper.fromEntity(remoteEntity),
        )
}
