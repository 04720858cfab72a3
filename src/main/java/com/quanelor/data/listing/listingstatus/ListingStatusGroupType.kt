/*
 * The kinds a status group can have; UNDEFINED is ListingStatusGroup's default.
 */
package com.quanelor.data.listing.listingstatus

enum class ListingStatusGroupType {
    UNDEFINED,
    ACTIVE,
    COMING_SOON,
    PENDING,
    SOLD
}
