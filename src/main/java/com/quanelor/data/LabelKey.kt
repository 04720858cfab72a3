package com.quanelor.data

/**
 * Texts the server can relabel for the app; each key names one label in the app label store.
 */
enum class LabelKey(val key: String) {
    PUSH_CONFIG_LEVEL_PUSH("pushConfigLevelPush"),
    PUSH_CONFIG_LEVEL_SILENT("pushConfigLevelSilent"),
    PUSH_CONFIG_LEVEL_DEACTIVATED("pushConfigLevelDeactivated")
}
