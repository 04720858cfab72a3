/*
 * Holds the string names under which local data sources keep data on the device; in the code shown
 * here, APP_STORE_NAME, SETTINGS_HELPER_APP_STORE_NAME and GENDERS are passed to
 * getSharedPreferences as preference file names.
 */
package com.quanelor.localdatasource

/**
 * Where a value names a preference file or key, it is persisted on the device. Changing the string
 * makes the code read a new, empty store, and data saved under the old name is left unread.
 */
object LocalDataSourceConstant {

    // Settings Helper App Store
    const val SETTINGS_HELPER_APP_STORE_NAME = "appState"

    // App Store
    const val APP_STORE_NAME = "appStateZ"
    /**
     * APP_STORE_NAME and SETTINGS_HELPER_APP_STORE_NAME are separate preference files. The
     * calculator data source reads from the settings-helper file once, then keeps its values in
     * APP_STORE_NAME.
     */
    const val APP_STORE_NAME_APP_LABEL = "appStateZAppLabel"
    const val APPLICATION_LANGUAGES = "applicationLanguages"
    const val CONTACT_LANGUAGES = "contactLanguages"
    const val CURRENT_LANGUAGE = "currentLanguages"
    const val CURRENT_BRANDING_CONFIG = "currentBrandingConfig"
    const val DEFAULT_BRANDING_COLORS = "defaultBrandingColors"
    const val LISTING_SORT_FILTERS = "listingSortFilters"
    const val LISTING_SORT_FILTER_DIRECTIONS = "listingSortFilterDirections"
    const val CATEGORIES_STORE_NAME = "categoriesStoreName"
    const val APP_VERSION = "appVersion"
    const val DEFAULT_LISTING_SORT_FILTERS = "defaultListingsSortFilters"

    // Team Info
    const val TEAM_INFO_STORE_NAME = "teamInfo"

    const val CURRENT_AUTHORIZATION_INFO_STORE_NAME = "currentAuthorizationInfo"
    const val CURRENT_USER_INFO_STORE_NAME = "currentUserInfo"
    const val APP_USER_FEATURE_PERMISSION_STORE_NAME = "appUserFeaturePermission"

    /**
     * Map searches and advanced searches each have their own name, so the last criteria of one
     * never replace the other's.
     */
    const val LAST_MAP_SEARCH_CRITERIA_STORE_NAME = "LAST_SEARCH_CRITERIA_MAP"
    const val LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME = "LAST_SEARCH_CRITERIA_NORMAL"

    // Genders
    const val GENDERS = "genders"

    // Phone Type Label
    const val PHONE_TYPE_LABEL_STORE_NAME = "phoneTypeLabelStoreName"

    // Lead Status Store
    const val LEAD_STATUSES = "lead_statuses"

    // Sale Type Criteria
    const val SALE_TYPE_CRITERIA = "sale_type_criteria"

    // Facebook Settings
    const val FACEBOOK_SETTINGS = "facebook_settings"
    const val FACEBOOK_PERMISSIONS_STORE_NAME = "facebookPermissions"

    //Suggestions
    const val SUGGESTION_EMPLACEMENT_GROUPS_KEY = "suggestionEmplacementGroups"
}
