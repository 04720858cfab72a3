package com.quanelor.data.listing

/**
 * The one banner a listing row of the data-binding lists shows; EMPTY shows none.
 */
enum class ListingBannerType {
    OPEN_HOUSE,
    PRICE_DROP,
    FORECLOSURE,
    SHORT_SALE,
    LISTED_ON_DOM,
    LISTED_ON_DATE,
    CLOSED,
    EMPTY
}
