/*
 * Converts the seven delimited sale-history strings of the remote entity into named lists, one per
 * column of the sale history.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object SaleHistoryInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        SaleHistoryInfo(
            recordingDates = splitStringToList(remoteEntity.saleHistoryRecordingDates),
            salePrices = splitStringToList(remoteEntity.saleHistorySalePrices),
            nominals = splitStringToList(remoteEntity.saleHistoryNominals),
            buyerNames = splitStringToList(remoteEntity.saleHistoryBuyerNames),
            sellerNames = splitStringToList(remoteEntity.saleHistorySellerNames),
            documentNumbers = splitStringToList(remoteEntity.saleHistoryDocumentNumbers),
            documentTypes = splitStringToList(remoteEntity.saleHistoryDocumentTypes),
        )

    /**
     * Uses the same rule as the mortgage history splitter: semicolons become commas, pieces are
     * trimmed and blanks removed, so " x;y , " gives [x, y] and a null string gives an empty list.
     */
    private fun splitStringToList(values: String?) =
        values?.replace(";", ",")?.split(",")?.map { it.trim() }?.filterNot { it.isBlank() }.orEmpty()
}
