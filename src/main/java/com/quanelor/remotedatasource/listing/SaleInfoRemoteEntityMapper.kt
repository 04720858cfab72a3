/*
 * Turns a remote sale payload into one of three SaleInfo variants. toSaleInfo first picks the sold
 * path or the rented path from the type flags, and the sold path then picks PromiseDate over Sold
 * when a non-empty "pp" string is present. Prices come from a nested "sold" or "rented" map, while
 * dates are read from the top-level payload.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.SaleInfo
import com.quanelor.remotedatasource.common.RemoteServiceUtil

import java.math.BigDecimal

class SaleInfoRemoteEntityMapper {
    fun toSaleInfo(saleData: Map<String, *>): SaleInfo {
        return if (isListingTypeSold(saleData)) {
            toSoldInfo(saleData)
        } else {
            toRentedInfo(saleData)
        }
    }

    private fun toSoldInfo(saleData: Map<String, *>): SaleInfo {
        val soldData = RemoteServiceUtil.getKeyValueAsMap("sold", saleData).orEmpty()
        val pp = RemoteServiceUtil.getKeyValueAsString("pp", saleData).orEmpty()
        // Any non-empty "pp" value yields PromiseDate, and that variant carries no "info" text.
        return if (pp.isNotEmpty()) {
            // When no price comes back for "val", this variant and the other two use
            // BigDecimal(-1).
            SaleInfo.PromiseDate(
                price = RemoteServiceUtil.getKeyValueAsBigDecimal("val", soldData) ?: BigDecimal(-1),
                date = RemoteServiceUtil.getKeyValueAsDate("date", saleData),
                promiseDate = pp
            )
        } else {
            SaleInfo.Sold(
                price = RemoteServiceUtil.getKeyValueAsBigDecimal("val", soldData) ?: BigDecimal(-1),
                info = RemoteServiceUtil.getKeyValueAsString("info", soldData).orEmpty(),
                date = RemoteServiceUtil.getKeyValueAsDate("date", saleData)
            )
        }
    }

    private fun toRentedInfo(saleData: Map<String, *>): SaleInfo.Rented {
        val rentedData = RemoteServiceUtil.getKeyValueAsMap("rented", saleData).orEmpty()
        return SaleInfo.Rented(
            price = RemoteServiceUtil.getKeyValueAsBigDecimal("val", rentedData) ?: BigDecimal(-1),
            date = RemoteServiceUtil.getKeyValueAsDate("date", saleData)
        )
    }

    /**
     * Either key equal to "S" counts as sold, so type "R" with soldType "S" is still sold; other
     * values and absent keys fall to rented.
     */
    private fun isListingTypeSold(saleData: Map<String, *>) =
        saleData["type"] == "S" || saleData["soldType"] == "S"
}
