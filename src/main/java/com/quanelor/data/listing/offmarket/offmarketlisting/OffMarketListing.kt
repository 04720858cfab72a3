/*
 * Groups one off-market property record from section objects, an MLS number string and a list of
 * special assessments; isEmpty is true only when every part is empty.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

data class OffMarketListing(
    val property: PropertyInfo,
    val owner: OwnerInfo,
    val location: LocationInfo,
    val tax: TaxInfo,
    val specialAssessment: List<SpecialAssessmentInfo>,
    val characteristic: CharacteristicInfo,
    val estimatedValue: EstimatedValueInfo,
    val lastMarketSale: MarketSaleInfo,
    val mortgage: MortgageInfo,
    val saleHistory: SaleHistoryInfo,
    val mortgageHistory: MortgageHistoryInfo,
    val mlsListingNumbers: String,
    val propensityScoreInfo: PropensityScoreInfo,
) {
    /**
     * The MLS string uses isEmpty rather than isBlank, so whitespace alone counts as content; the
     * assessment list is empty only with zero entries.
     */
    fun isEmpty(): Boolean {
        return property.isEmpty() &&
                owner.isEmpty() &&
                location.isEmpty() &&
                tax.isEmpty() &&
                characteristic.isEmpty() &&
                estimatedValue.isEmpty() &&
                lastMarketSale.isEmpty() &&
                mortgage.isEmpty() &&
                saleHistory.isEmpty() &&
                mortgageHistory.isEmpty() &&
                mlsListingNumbers.isEmpty() &&
                propensityScoreInfo.isEmpty() &&
                specialAssessment.isEmpty()
    }
}
