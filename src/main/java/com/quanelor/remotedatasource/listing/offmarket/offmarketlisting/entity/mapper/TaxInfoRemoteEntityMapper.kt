/*
 * Copies the parcel and tax fields of an off-market record into a TaxInfo, including the APN,
 * legal description, tax amount and assessment.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object TaxInfoRemoteEntityMapper {
    /**
     * Names match field for field, and each absent field becomes empty through orEmpty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        TaxInfo(
            apn = remoteEntity.apn.orEmpty(),
            alternateApn = remoteEntity.alternateApn.orEmpty(),
            improvedPercentage = remoteEntity.improvedPercentage.orEmpty(),
            legalDescription = remoteEntity.legalDescription.orEmpty(),
            propertyTaxAmount = remoteEntity.propertyTaxAmount.orEmpty(),
            taxYear = remoteEntity.taxYear.orEmpty(),
            assessedValue = remoteEntity.assessedValue.orEmpty(),
            assessmentYear = remoteEntity.assessmentYear.orEmpty(),
        )
}
