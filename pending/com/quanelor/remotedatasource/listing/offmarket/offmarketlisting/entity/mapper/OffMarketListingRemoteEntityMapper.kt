package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

/**
 * Builds the full OffMarketListing from one flat remote entity. Every section mapper reads that
 * same entity, so a field absent from the response only empties the sections that use it.
 */
class OffMarketListingRemoteEntityMapper {
    /**
     * A class, not an object, unlike the section mappers it calls, so callers need an instance.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        OffMarketListing(
            propertyInfo = PropertyInfoRemoteEntityMapper.fromEntity(remoteEntity),
            ownerInfo = OwnerInfoRemoteEntityMapper.fromEntity(remoteEntity),
            locationInfo = LocationInfoRemoteEntityMapper.fromEntity(remoteEntity),
            taxInfo = TaxInfoRemoteEntityMapper.fromEntity(remoteEntity),
            specialAssessmentInfoList = SpecialAssessmentRemoteEntityMapper.fromEntity(remoteEntity),
            characteristicInfo = CharacteristicInfoRemoteEntityMapper.fromEntity(remoteEntity),
            estimatedValueInfo = EstimatedValueInfoRemoteEntityMapper.fromEntity(remoteEntity),
            marketSaleInfo = MarketSaleInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageInfo = MortgageInfoRemoteEntityMapper.fromEntity(remoteEntity),
            saleHistoryInfo = SaleHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageHistoryInfo = MortgageHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mlsListingsNumbers = MlsListingsNumbersRemoteEntityMapper.fromEntity(remoteEntity),
            propensityScoreInfo = PropensityScoreInfoRemoteEntityMapper.fromEntity(remoteEntity),
        )
}
