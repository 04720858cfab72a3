/*
 * Reads a flat listing map field by field with RemoteServiceUtil, handing the "address" map, the
 * "sale" map and the date fields to their own mappers. The status group key is stored as sent and
 * is also matched against the ListingStatusGroupType names. Missing numbers fall back to fixed
 * values instead: 0.0 for each coordinate, -1 for days on market and zero for the previous price.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.Color
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.LatLng
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper
import java.math.BigDecimal

/**
 * A listing of the server's answers as a ListingSummary: ids, address, position, status and its
 * group with their label and colour, asking and previous asking price, sale, days on market, next
 * open house, dates, photos and info items; what is missing keeps the summary's default.
 */
class ListingSummaryRemoteEntityMapper {

    fun toListingSummary(data: Map<String, *>): ListingSummary {
        // Matched case-sensitively against the enum constants' names. Any text that is not exactly
        // one of them, "" included, gives UNDEFINED, while the raw key is still stored.
        val statusGroupKey = RemoteServiceUtil.getKeyValueAsString("statusGroup", data, "")
        val price = RemoteServiceUtil.getKeyValueAsBigDecimal("price", data)
        // Only used when a price is present.
        val previousPrice = RemoteServiceUtil.getKeyValueAsBigDecimal("prevPrice", data) ?: BigDecimal.ZERO
        // Without "price", askingPrices is empty. With "price" 450000 and no "prevPrice", it holds
        // one AskingPrice of 450000 with previousPrice 0. A missing "sale" map becomes
        // SaleInfo.Sold(), a missing "detail" counts as available, and a missing "address" is
        // mapped from an empty map.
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
                type = ListingStatusGroupType.values().firstOrNull { it.name == statusGroupKey } ?: ListingStatusGroupType.UNDEFINED,
                color = Color(RemoteServiceUtil.getKeyValueAsString("statusColor", data, ""))
            ),
            listingStatus = ListingStatus(
                code = RemoteServiceUtil.getKeyValueAsString("status", data, ""),
                label = RemoteServiceUtil.getKeyValueAsString("statusLabel", data, "")
            ),
            askingPrices = if (price != null) listOf(ListingPrice.AskingPrice(price, previousPrice = previousPrice)) else emptyList(),
            saleInfo = RemoteServiceUtil.getKeyValueAsMap("sale", data)?.let { SaleInfoRemoteEntityMapper().toSaleInfo(it) } ?: SaleInfo.Sold(),
            daysOnMarket = RemoteServiceUtil.getKeyValueAsBigDecimal("dom", data)?.toInt() ?: -1,
            nextOpenHouseDate = RemoteServiceUtil.getKeyValueAsDate("nextOpenHouse", data),
            isDetailAvailable = RemoteServiceUtil.getKeyValueAsBoolean("detail", data, true),
            dates = ListingDatesRemoteEntityMapper().toListingDates(data),
            photos = RemoteServiceUtil.getKeyValueAsStringsList("photos", data).map { Photo(it) },
            infos = RemoteServiceUtil.toArray(data["infos"]).filterIsInstance<Map<String, *>>().map {
                // "infos" entries that are not maps are skipped; each kept entry gives a label and
                // a value, "" when missing.
                ListingInfo(RemoteServiceUtil.getKeyValueAsString("lbl", it, ""), RemoteServiceUtil.getKeyValueAsString("val", it, ""))
            }
        )
    }
}
