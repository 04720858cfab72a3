/*
 * Builds the characteristic section of an off-market listing by copying nineteen attributes of the
 * flat remote entity as received, with no parsing or unit conversion, and substituting each
 * missing value through orEmpty so the domain object never receives null.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object CharacteristicInfoRemoteEntityMapper {
    /**
     * Two source properties carry different names from their targets, lotSquareFeet feeding
     * lotAreaSquareFeet and totalBathroom feeding totalBathrooms, so renaming either side means
     * updating this pairing by hand.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        CharacteristicInfo(
            universalLandUse = remoteEntity.universalLandUse.orEmpty(),
            lotAcres = remoteEntity.lotAcres.orEmpty(),
            lotAreaSquareFeet = remoteEntity.lotSquareFeet.orEmpty(),
            roofType = remoteEntity.roofType.orEmpty(),
            buildingSquareFeet = remoteEntity.buildingSquareFeet.orEmpty(),
            basementType = remoteEntity.basementType.orEmpty(),
            stories = remoteEntity.stories.orEmpty(),
            exteriorWall = remoteEntity.exteriorWall.orEmpty(),
            totalUnits = remoteEntity.totalUnits.orEmpty(),
            bedrooms = remoteEntity.bedrooms.orEmpty(),
            totalBathrooms = remoteEntity.totalBathroom.orEmpty(),
            fullBathrooms = remoteEntity.fullBathrooms.orEmpty(),
            halfBathrooms = remoteEntity.halfBathrooms.orEmpty(),
            yearBuilt = remoteEntity.yearBuilt.orEmpty(),
            buildingComments = remoteEntity.buildingComments.orEmpty(),
            heatType = remoteEntity.heatType.orEmpty(),
            buildingCount = remoteEntity.buildingCount.orEmpty(),
            extraFeatures = remoteEntity.extraFeatures.orEmpty(),
            fireplaceCount = remoteEntity.fireplaceCount.orEmpty(),
        )
}
