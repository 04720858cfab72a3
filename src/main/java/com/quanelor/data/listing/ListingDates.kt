/*
 * Groups a listing's optional milestone dates; any date not set is null, and the whole object is
 * java.io.Serializable.
 */
package com.quanelor.data.listing

import java.io.Serializable
import java.util.Date

data class ListingDates(
    val listing: Date? = null,
    val comingSoonEnd: Date? = null,
    val offMarket: Date? = null,
    val contract: Date? = null,
    val pac: Date? = null,
) : Serializable
