package com.alsavia.repository

import android.content.Context
import com.alsavia.data.SavedSearch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.FetchDataError
import java.util.UUID

/**
 * Saves the searches of the results screen: the agent's on the app's server ("saveSearch"), the
 * client's on the device.
 */
class SearchResultFragmentRepository(private val context: Context) {

    fun setSaveSearchOnRemoteDataBase(savedSearch: SavedSearch, success: () -> Unit, failure: (FetchDataError?) -> Unit) =
        sendServerRequest("saveSearch",
            mapOf("id" to savedSearch.id, "description" to savedSearch.description, "criteria" to savedSearch.criteria),
            { success() }, failure)

    /**
     * Adds the search, with a new id, to the device's list (replacing the one with its id).
     */
    fun setSaveSearchOnLocalDataBase(savedSearch: SavedSearch) {
        val preferences = context.getSharedPreferences(LOCAL_SAVED_SEARCHES, Context.MODE_PRIVATE)
        val type = object : TypeToken<MutableList<SavedSearch>>() {}.type
        val searches: MutableList<SavedSearch> = Gson().fromJson(preferences.getString(LOCAL_SAVED_SEARCHES, null), type) ?: mutableListOf()
        searches.removeAll { it.id == savedSearch.id }
        searches.add(savedSearch.copy(id = savedSearch.id.ifEmpty { UUID.randomUUID().toString() }))
        preferences.edit().putString(LOCAL_SAVED_SEARCHES, Gson().toJson(searches)).apply()
    }

    companion object {
        const val LOCAL_SAVED_SEARCHES = "localSavedSearches"
    }
}
