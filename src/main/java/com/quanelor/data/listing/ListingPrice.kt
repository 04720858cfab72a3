/*
 * Models a listing price as a sale asking price or a rental asking price, each with a free-text
 * info string.
 */
package com.quanelor.data.listing

import java.io.Serializable
import java.math.BigDecimal

sealed class ListingPrice(
    val price: BigDecimal,
    val info: String,
) : Serializable {

    /**
     * A negative price marks "no price", so the default of -1 gives an empty price, while zero is
     * not empty.
     */
    val isEmpty: Boolean get() = this.price < BigDecimal.ZERO

    /**
     * An AskingRentalPrice always gives zero here.
     */
    val previousAskingPrice: BigDecimal
        get() = if (this is AskingPrice) this.previousPrice else BigDecimal.ZERO

    class AskingPrice(
        price: BigDecimal = BigDecimal(-1),
        info: String = "",
        val previousPrice: BigDecimal = BigDecimal.ZERO,
    ) : ListingPrice(price, info)

    class AskingRentalPrice(
        price: BigDecimal = BigDecimal(-1),
        info: String = "",
    ) : ListingPrice(price, info)
}
