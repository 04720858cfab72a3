/*
 * Copies the mortgage fields of an off-market record into a MortgageInfo.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MortgageInfoRemoteEntityMapper {
    /**
     * Amounts and rates keep their names. The mortgage-prefixed lender, company title and cash
     * down lose the prefix. Absent fields become empty.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity) =
        MortgageInfo(
            firstMortgageAmount = remoteEntity.firstMortgageAmount.orEmpty(),
            secondMortgageAmount = remoteEntity.secondMortgageAmount.orEmpty(),
            firstInterestRate = remoteEntity.firstInterestRate.orEmpty(),
            secondInterestRate = remoteEntity.secondInterestRate.orEmpty(),
            lender = remoteEntity.mortgageLender.orEmpty(),
            companyTitle = remoteEntity.mortgageCompanyTitle.orEmpty(),
            cashDown = remoteEntity.mortgageCashDown.orEmpty(),
        )
}
