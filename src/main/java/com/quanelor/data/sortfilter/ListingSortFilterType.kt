/*
 * Models the listing sort and filter options as a closed set of Serializable types, each with a
 * string key. The fixed options supply a default key constant, which can still be overridden, and
 * Other holds any key outside them.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

sealed class ListingSortFilterType(
    open val key: String
) : Serializable {
    data class Price(
        override val key: String = "PRICE"
    ) : ListingSortFilterType(
        key
    )

    data class Address(
        override val key: String = "ADDRESS"
    ) : ListingSortFilterType(
        key
    )

    data class LivingArea(
        override val key: String = "LIVING_AREA"
    ) : ListingSortFilterType(
        key
    )

    data class StatusChangeDate(
        override val key: String = "STATUS_CHANGE_DATE"
    ) : ListingSortFilterType(
        key
    )

    data class ListingDate(
        override val key: String = "LISTING_DATE"
    ) : ListingSortFilterType(
        key
    )

    data class Distance(
        override val key: String = "DISTANCE"
    ) : ListingSortFilterType(
        key
    )

    data class FavoriteDate(
        override val key: String = "DATE"
    ) : ListingSortFilterType(
        key
    )

    /**
     * Other("PRICE") never equals Price(), because data class equality also requires the same
     * class.
     */
    data class Other(
        override val key: String
    ) : ListingSortFilterType(key)
}
