/*
 * Two listing-list formats, with an extension that reports whether a value is LEGACY.
 */
package com.quanelor.data.searchresult

enum class ListingListFormat {
    LEGACY,
    NEW;
}

fun ListingListFormat.isLegacy(): Boolean = this == ListingListFormat.LEGACY
