/*
 * Shows the market sale section as a title above a two-column label/value table. bindData sets the
 * title, turns a MarketSaleInfo into LabelValue rows and passes them to the inherited table
 * binder. Each of eight string fields becomes one row only when it is not blank. Rows keep a fixed
 * order: recording date, sale date, sale price, price per square foot, deed type, owner, secondary
 * owner, seller. A missing field leaves no gap or placeholder row. Labels are resolved through
 * getString each time the data is bound.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class MarketSaleInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * The title is bound first, then the rows. A fresh row list is built on every call from only
     * the MarketSaleInfo passed in.
     */
    fun bindData(marketSaleInfo: MarketSaleInfo) {
        bindTitle(R.string.off_market_listing_market_sale_info_title)
        val parsedMarketSaleInfo = parseMarketSaleInfo(marketSaleInfo)
        bindDetailsTable(parsedMarketSaleInfo)
    }

    /**
     * isNotBlank is false for both an empty string and a whitespace-only one, so either kind of
     * field is skipped. Example: with only saleDate and salePrice filled, the result holds two
     * rows, sale date then sale price. If every field is blank, the returned list is empty and the
     * table receives no rows.
     */
    private fun parseMarketSaleInfo(marketSaleInfo: MarketSaleInfo): MutableList<LabelValue> {
        val marketSaleList = mutableListOf<LabelValue>()

        if (marketSaleInfo.recordingDate.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_recording_date_label),
                    marketSaleInfo.recordingDate
                )
            )
        }
        if (marketSaleInfo.saleDate.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_sale_date_label),
                    marketSaleInfo.saleDate
                )
            )
        }
        if (marketSaleInfo.salePrice.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_sale_price_label),
                    marketSaleInfo.salePrice
                )
            )
        }
        if (marketSaleInfo.pricePerSquareFeet.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_price_per_square_feet_label),
                    marketSaleInfo.pricePerSquareFeet
                )
            )
        }
        if (marketSaleInfo.deedType.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_deed_type_label),
                    marketSaleInfo.deedType
                )
            )
        }
        if (marketSaleInfo.ownerName.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_owner_name_label),
                    marketSaleInfo.ownerName
                )
            )
        }
        if (marketSaleInfo.secondaryOwnerName.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_secondary_owner_name_label),
                    marketSaleInfo.secondaryOwnerName
                )
            )
        }
        if (marketSaleInfo.sellerName.isNotBlank()) {
            marketSaleList.add(
                LabelValue(
                    getString(R.string.off_market_listing_market_sale_seller_name_label),
                    marketSaleInfo.sellerName
                )
            )
        }

        // Returned as a MutableList, but bindData only hands it straight to bindDetailsTable.
        return marketSaleList
    }
}
