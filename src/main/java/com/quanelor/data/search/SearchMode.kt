/*
 * Enumerates the modes a search can run in; Serializable lets values pass through Java
 * serialization.
 */
package com.quanelor.data.search

import java.io.Serializable

enum class SearchMode : Serializable {

    ADVANCED,
    FAVORITES,
    LINKED_LISTINGS,
    MY_LISTINGS,
    MLS,
    MAP,
    SAVED_SEARCH,
    MATRIX_SEARCH,
    COMPARABLES,
    AGENT_LISTINGS,
    INSTAVIEW,
    LISTING_LOCATION,
    HOT_SHEET,
    FROM_MESSAGES,
    CART,
    MULTI_PIN
}
