/*
 * Maps each user feature permission type to a short, fixed string key.
 */
package com.quanelor.localdatasource.entity.mapper

import com.quanelor.data.user.UserFeaturePermissionType

class UserFeaturePermissionMapper {

    /**
     * The when has no else branch, so it compiles only while it covers every permission type.
     * Adding a type therefore forces a key to be added here.
     */
    fun toKey(
        userFeaturePermissionType: UserFeaturePermissionType
    ) = when (userFeaturePermissionType) {
        UserFeaturePermissionType.ADVANCED_SEARCH_CRITERIA -> "AdvS"
        UserFeaturePermissionType.COMPARABLES -> "Comp"
        // Keys are compared as exact, case-sensitive strings. Each type has a distinct key, so no
        // two types share a value stored under the same key.
        UserFeaturePermissionType.INSTAVIEW -> "IV"
        UserFeaturePermissionType.STATS -> "Stat"
        UserFeaturePermissionType.CALENDAR -> "Cal"
        UserFeaturePermissionType.SEND_LISTING_COLORS -> "LPic"
        UserFeaturePermissionType.HOTSHEET -> "Hotsheet"
        UserFeaturePermissionType.DOCUMENTS -> "Doc"
        UserFeaturePermissionType.LEADS -> "Lead"
        UserFeaturePermissionType.IS_LISTING_EDIT_AVAILABLE -> "EditL"
        UserFeaturePermissionType.IS_EXTERNAL_CONTACTS -> "extCon"
        UserFeaturePermissionType.IS_EXTERNAL_FAVORITES -> "extFav"
        UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES -> "extSrch"
        UserFeaturePermissionType.IS_EXTERNAL_CARTS -> "extCart"
        UserFeaturePermissionType.IS_EXTERNAL_BRANDING -> "extBranding"
        UserFeaturePermissionType.IS_CART_AVAILABLE -> "Cart"
        UserFeaturePermissionType.REALIST -> "Realist"
        UserFeaturePermissionType.REALIST_PREMIUM -> "RealistPremium"
        UserFeaturePermissionType.OFF_MARKET_SEARCH -> "offMarketSearch"
        UserFeaturePermissionType.SEARCH_OPEN_HOUSES -> "oh"
        UserFeaturePermissionType.DISPLAY_AGENT_LISTINGS -> "dal"
        UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE -> "dsal"
        UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP -> "pal"
        UserFeaturePermissionType.SEARCH_FOR_RENT -> "rent"
        UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE -> "push"
        UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE -> "acEmpl"
        // EditLExt and EditL differ only by their suffix. They are separate keys for separate
        // types.
        UserFeaturePermissionType.REALIST_LISTING_EDIT -> "EditLExt"
        UserFeaturePermissionType.FACEBOOK -> "Fb"
        UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE -> "possibilitiesAllowed"
        UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL -> "syncWithExternalSystem"
    }
}
