/*
 * Copies the location fields of an off-market record into a LocationInfo under the same names: zip
 * code, subdivision, zoning, school districts and neighbourhood code, among others.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object LocationInfoRemoteEntityMapper {
    /**
     * Each field passes through orEmpty, so an absent one comes out empty rather than null.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        LocationInfo(
            zipCode = remoteEntity.zipCode.orEmpty(),
            subdivision = remoteEntity.subdivision.orEmpty(),
            carrierRoute = remoteEntity.carrierRoute.orEmpty(),
            zoning = remoteEntity.zoning.orEmpty(),
            schoolDistrict = remoteEntity.schoolDistrict.orEmpty(),
            elementarySchoolDistrict = remoteEntity.elementarySchoolDistrict.orEmpty(),
            middleSchoolDistrict = remoteEntity.middleSchoolDistrict.orEmpty(),
            highSchoolDistrict = remoteEntity.highSchoolDistrict.orEmpty(),
            topography = remoteEntity.topography.orEmpty(),
            neighborhoodCode = remoteEntity.neighborhoodCode.orEmpty(),
        )
}
