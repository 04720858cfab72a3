/*
 * Saves a FavoritesInfo as JSON in private shared preferences and reads it back once. Both
 * functions get the Context through Koin. A successful read clears the preferences, so a later
 * read returns null until serialize runs again.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.listing.favorite.FavoritesInfo
import org.koin.java.KoinJavaComponent

private val FAVORITE_INFO_PREF_NAME = FavoritesInfo::class.java.name + "_Catalog"

/**
 * Inside `with`, `this` is the JSON string, not the FavoritesInfo. `apply()` commits the write
 * asynchronously.
 */
fun FavoritesInfo.serialize() = with(Gson().toJson(this)) {
    val sharedPreferences = KoinJavaComponent.inject<Context>(Context::class.java).value.getSharedPreferences(FAVORITE_INFO_PREF_NAME, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString("FavoritesInfo", this)
    editor.apply()
}

/**
 * The receiver is unused. The result is a new instance parsed from storage, or null if nothing is
 * stored.
 */
fun FavoritesInfo.deserialize(): FavoritesInfo? {
    val context = KoinJavaComponent.inject<Context>(Context::class.java).value
    var jsonData = context.getSharedPreferences(FAVORITE_INFO_PREF_NAME, Context.MODE_PRIVATE)?.getString("FavoritesInfo", null)
    return if (!jsonData.isNullOrEmpty()) {
        // Clearing here makes the stored value one-shot.
        clearSharedPrefData(context)
        Gson().fromJson(jsonData, FavoritesInfo::class.java)
    } else {
        null
    }
}

private fun clearSharedPrefData(context: Context) = with(context) {
    getSharedPreferences(FAVORITE_INFO_PREF_NAME, Context.MODE_PRIVATE).edit().apply {
        clear()
        apply()
    }
}
