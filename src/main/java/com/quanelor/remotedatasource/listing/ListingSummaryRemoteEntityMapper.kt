package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.LatLng
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper

/**
 * A listing of the server's answers as a ListingSummary: ids, address, position, status and its
 * group, asking price, photos and info items; what is missing keeps the summary's default.
 */
class ListingSummaryRemoteEntityMapper {

    fun toListingSummary(data: Map<String, *>): ListingSummary {
        val statusGroupKey = RemoteServiceUtil.getKeyValueAsString("statusGroup", data, "")
        val price = RemoteServiceUtil.getKeyValueAsBigDecimal("price", data)
        return ListingSummary(
            id = RemoteServiceUtil.getKeyValueAsString("id", data, ""),
            mlsNumber = RemoteServiceUtil.getKeyValueAsString("mls", data, ""),
            address = AddressRemoteEntityMapper().toAddress(RemoteServiceUtil.getKeyValueAsMap("address", data).orEmpty()),
            location = LatLng(
                RemoteServiceUtil.getKeyValueAsBigDecimal("lat", data)?.toDouble() ?: 0.0,
                RemoteServiceUtil.getKeyValueAsBigDecimal("lng", data)?.toDouble() ?: 0.0
            ),
            listingStatusGroup = ListingStatusGroup(
                key = statusGroupKey,
                type = ListingStatusGroupType.values().firstOrNull { it.name == statusGroupKey } ?: ListingStatusGroupType.UNDEFINED
            ),
            listingStatus = ListingStatus(code = RemoteServiceUtil.getKeyValueAsString("status", data, "")),
            askingPrices = if (price != null) listOf(ListingPrice.AskingPrice(price)) else emptyList(),
            isDetailAvailable = RemoteServiceUtil.getKeyValueAsBoolean("detail", data, true),
            photos = RemoteServiceUtil.getKeyValueAsStringsList("photos", data).map { Photo(it) },
            infos = RemoteServiceUtil.toArray(data["infos"]).filterIsInstance<Map<String, *>>().map {
                ListingInfo(RemoteServiceUtil.getKeyValueAsString("lbl", it, ""), RemoteServiceUtil.getKeyValueAsString("val", it, ""))
            }
        )
    }
}
