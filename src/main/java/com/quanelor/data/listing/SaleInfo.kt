/*
 * Describes a listing's sale outcome as sold, rented or promised, each with a price and an
 * optional date.
 */
package com.quanelor.data.listing

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

sealed class SaleInfo(
    val price: BigDecimal = BigDecimal(-1),
    val date: Date? = null,
) : Serializable {

    /**
     * Uses -1 as the "no price" default, so any negative price reads as empty, while a price of
     * zero still counts as set.
     */
    val isEmpty: Boolean get() = this.price < BigDecimal.ZERO

    class Sold(
        price: BigDecimal = BigDecimal(-1),
        val info: String = "",
        date: Date? = null,
    ) : SaleInfo(price, date)

    class Rented(
        price: BigDecimal = BigDecimal(-1),
        date: Date? = null,
    ) : SaleInfo(price, date)

    /**
     * The promise date is kept as a String, apart from the base Date.
     */
    class PromiseDate(
        price: BigDecimal = BigDecimal(-1),
        date: Date? = null,
        val promiseDate: String = "",
    ) : SaleInfo(price, date)
}
