/*
 * Keeps five on/off flags for which kinds of data are synchronized. The flags are read from a map
 * keyed by DataKey strings and written back to JSON under the same keys. Because the map
 * constructor and toJSON share DataKey, renaming a key in the enum changes both reading and
 * writing.
 */
package com.alsavia.data

import com.quanelor.data.BinaryValue
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds which kinds of data are synchronized.
 */
class SyncConfig(
    var syncContacts: Boolean = false,
    var syncFavorites: Boolean = false,
    var syncSavedSearches: Boolean = false,
    var syncCarts: Boolean = false,
    var syncBranding: Boolean = false
) {
    constructor(content: Any?) : this() {
        // Null content leaves every flag false. Non-null content that is not a Map throws
        // ClassCastException, and each missing key falls back to false.
        content?.also {
            (it as Map<*, *>).let { state ->
                syncContacts = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_CONTACTS.key, state, false)
                syncFavorites = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_FAVORITES.key, state, false)
                syncSavedSearches = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_SAVED_SEARCHES.key, state, false)
                syncCarts = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_CARTS.key, state, false)
                syncBranding = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_BRANDING.key, state, false)
            }
        }
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        // Each flag is stored as its BinaryValue key rather than as a raw boolean, so the JSON
        // value type follows BinaryValue.
        return JSONObject().apply {
            put(DataKey.SYNC_CONTACTS.key, BinaryValue.fromBoolean(syncContacts).key)
            put(DataKey.SYNC_FAVORITES.key, BinaryValue.fromBoolean(syncFavorites).key)
            put(DataKey.SYNC_SAVED_SEARCHES.key, BinaryValue.fromBoolean(syncSavedSearches).key)
            put(DataKey.SYNC_CARTS.key, BinaryValue.fromBoolean(syncCarts).key)
            put(DataKey.SYNC_BRANDING.key, BinaryValue.fromBoolean(syncBranding).key)
        }
    }

    enum class DataKey(val key: String) {
        SYNC_CONTACTS("contacts"),
        SYNC_FAVORITES("favorites"),
        SYNC_SAVED_SEARCHES("savedSearches"),
        SYNC_CARTS("carts"),
        SYNC_BRANDING("branding")
    }
}
