/*
 * Reads and deletes saved searches in two stores: the app's server, through sendServerRequest with
 * success and failure callbacks, and the device, where the whole list is one JSON string under
 * LOCAL_SAVED_SEARCHES in a preferences file of that same name. Both paths pass their raw data to
 * toSavedSearches to get typed lists, and the device calls return their result at once.
 */
package com.alsavia.repository

import android.content.Context
import com.alsavia.data.SavedSearch
import com.alsavia.repository.SearchResultFragmentRepository.Companion.LOCAL_SAVED_SEARCHES
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.FetchDataError

/**
 * The saved searches: the agent's on the app's server, the client's on the device (where the
 * results screen saves them) and the agent's Matrix searches, which the server only lists.
 */
class SavedSearchRepository(private val context: Context) {

    /**
     * The list sits under "savedSearches" in the answer; without that key the caller gets an empty
     * list.
     */
    fun getAgentSaveSearch(success: (List<SavedSearch>) -> Unit, failure: (FetchDataError) -> Unit) =
        sendServerRequest("getSavedSearches", emptyMap(), { success(toSavedSearches(it["savedSearches"])) }, failure)

    /**
     * success gets the ids the server deleted.
     */
    @Suppress("UNCHECKED_CAST")
    fun deleteAgentSavedSearch(savedSearches: List<SavedSearch>, success: (List<String>) -> Unit, failure: (FetchDataError) -> Unit) =
        sendServerRequest("deleteSavedSearches", mapOf("ids" to savedSearches.map { it.id }),
            { success(it["ids"] as List<String>) }, failure)

    fun getMatrixSaveSearch(success: (List<SavedSearch>) -> Unit, failure: (FetchDataError) -> Unit) =
        sendServerRequest("getMatrixSavedSearches", emptyMap(), { success(toSavedSearches(it["savedSearches"])) }, failure)

    /**
     * With no stored string this is an empty list; the JSON is read untyped first and typed by
     * toSavedSearches.
     */
    fun getLocalSaveSearch(): List<SavedSearch> =
        toSavedSearches(preferences.getString(LOCAL_SAVED_SEARCHES, null)?.let { Gson().fromJson(it, Any::class.java) })

    fun deleteLocalSearch(savedSearches: List<SavedSearch>) {
        val ids = savedSearches.map { it.id }
        // Rewrites the whole stored list without the given ids; ids that are not stored change
        // nothing.
        preferences.edit().putString(LOCAL_SAVED_SEARCHES, Gson().toJson(getLocalSaveSearch().filter { it.id !in ids })).apply()
    }

    private val preferences
        get() = context.getSharedPreferences(LOCAL_SAVED_SEARCHES, Context.MODE_PRIVATE)

    /**
     * Writes the value back to JSON and reads it as a typed list, so maps from the server become
     * SavedSearch objects; null turns into "[]" and so an empty list.
     */
    private fun toSavedSearches(list: Any?): List<SavedSearch> =
        Gson().fromJson(Gson().toJson(list ?: emptyList<Any>()), object : TypeToken<List<SavedSearch>>() {}.type)
}
