/*
 * Turns the seven delimited mortgage-history strings of the remote entity into lists, one per
 * column, using a local splitter.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MortgageHistoryInfoRemoteEntityMapper {
    /**
     * The arguments are positional, so their order must match the MortgageHistoryInfo constructor.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        MortgageHistoryInfo(
            splitStringToList(remoteEntity.mortgageHistoryDates),
            splitStringToList(remoteEntity.mortgageHistoryAmounts),
            splitStringToList(remoteEntity.mortgageHistoryLenders),
            splitStringToList(remoteEntity.mortgageHistoryCodes),
            splitStringToList(remoteEntity.mortgageHistoryTerms),
            splitStringToList(remoteEntity.mortgageHistoryFirstBorrowerName),
            splitStringToList(remoteEntity.mortgageHistorySecondBorrowerName),
        )

    /**
     * Treats semicolons as commas, trims each piece and drops blank ones; for example "a; b,,c "
     * yields [a, b, c], and null yields an empty list.
     */
    private fun splitStringToList(values: String?) =
        values?.replace(";", ",")?.split(",")?.map { it.trim() }?.filterNot { it.isBlank() }.orEmpty()
}
