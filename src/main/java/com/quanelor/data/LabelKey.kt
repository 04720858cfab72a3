/*
 * Each constant carries the camel-case key of one relabelable text, which makes the key string the
 * identifier and not the constant name. Renaming a constant is harmless, but changing its key
 * points it at a different label in the store.
 */
package com.quanelor.data

/**
 * Texts the server can relabel for the app; each key names one label in the app label store.
 */
enum class LabelKey(val key: String) {
    /**
     * The push-configuration level keys come first. The other push-configuration keys sit among
     * the alphabetical button, social, support and sync keys.
     */
    PUSH_CONFIG_LEVEL_PUSH("pushConfigLevelPush"),
    PUSH_CONFIG_LEVEL_SILENT("pushConfigLevelSilent"),
    PUSH_CONFIG_LEVEL_DEACTIVATED("pushConfigLevelDeactivated"),
    AGENT("agent"),
    BUTTON_AGENTS("buttonAgents"),
    BUTTON_BACK_TO_PROD("buttonBackToProd"),
    BUTTON_CALCULATOR("buttonCalculator"),
    BUTTON_DEACTIVATE_CODE("buttonDeactivateCode"),
    BUTTON_GET_NEW_CODE("buttonGetNewCode"),
    BUTTON_LANGUAGE("buttonLanguage"),
    BUTTON_LISTING_COLOR_SCHEME("buttonListingColorScheme"),
    BUTTON_LOGOUT("buttonLogout"),
    BUTTON_PUSH_CONFIGURATION("buttonPushConfiguration"),
    BUTTON_SETTINGS("buttonSettings"),
    BUTTON_SOCIAL("buttonSocial"),
    BUTTON_SUPPORT("buttonSupport"),
    BUTTON_TERMS("buttonTerms"),
    BUTTON_UNLOCK_COOL_FEATURES("buttonUnlockCoolFeatures"),
    PUSH_CONFIG_NEW_FAVORITE("pushConfigNewFavorite"),
    PUSH_CONFIG_NEW_LEAD("pushConfigNewLead"),
    PUSH_CONFIG_NEW_MESSAGE("pushConfigNewMessage"),
    PUSH_CONFIG_NEW_POSSIBILITY("pushConfigNewPossibility"),
    PUSH_CONFIG_NEW_REJECTED("pushConfigNewRejected"),
    PUSH_CONFIG_NEW_SUGGESTED("pushConfigNewSuggested"),
    PUSH_CONFIG_TITLE("pushConfigTitle"),
    SOCIAL_NETWORK_TITLE("socialNetworkTitle"),
    SUPPORT_BUTTON_CALL_US("supportButtonCallUs"),
    SUPPORT_BUTTON_SEND_FEEDBACK("supportButtonSendFeedback"),
    SUPPORT_LABEL_OPENING_HOURS("supportLabelOpeningHours"),
    SUPPORT_LABEL_WE_ARE_HERE("supportLabelWeAreHere"),
    SYNC_CONFIG_TITLE("syncConfigTitle")
}
