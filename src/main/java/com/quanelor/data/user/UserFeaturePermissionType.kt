/*
 * Lists the feature permissions a user can hold, grouped by the comments inside; each constant
 * carries no data.
 */
package com.quanelor.data.user

/**
 * Renaming or reordering constants changes their name() and ordinal, so any string or index mapped
 * to them would stop matching.
 */
enum class UserFeaturePermissionType {
    ADVANCED_SEARCH_CRITERIA,
    COMPARABLES,
    INSTAVIEW,
    STATS,

    CALENDAR,
    SEND_LISTING_COLORS,
    HOTSHEET,
    DOCUMENTS,
    LEADS,
    IS_LISTING_EDIT_AVAILABLE,

    //external data sync
    IS_EXTERNAL_CONTACTS,
    IS_EXTERNAL_FAVORITES,
    IS_EXTERNAL_SAVED_SEARCHES,
    IS_EXTERNAL_CARTS,

    //cart
    IS_CART_AVAILABLE,

    //branding
    IS_EXTERNAL_BRANDING,

    //search
    REALIST,
    REALIST_PREMIUM,
    OFF_MARKET_SEARCH,
    SEARCH_OPEN_HOUSES,
    DISPLAY_AGENT_LISTINGS,
    DISPLAY_AGENT_BUYER_SIDE,

    IS_LINKED_TO_PUBLIC_APP,
    SEARCH_FOR_RENT,
    IS_PUSH_NOTIFICATION_AVAILABLE,
    IS_AUTO_COMPLETE_AVAILABLE,
    REALIST_LISTING_EDIT,
    FACEBOOK,
    IS_POSSIBILITIES_AVAILABLE,
    CONTACT_SYNC_WITH_EXTERNAL
}
