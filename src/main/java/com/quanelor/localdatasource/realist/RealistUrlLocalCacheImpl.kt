package com.quanelor.localdatasource.realist

import android.content.Context
import androidx.core.content.edit
import com.quanelor.datasource.local.realist.RealistUrlLocalCache

/**
 * The Realist URL map in its own store, one entry a key; an update replaces the whole map. A key
 * not cached gives an empty string.
 */
class RealistUrlLocalCacheImpl(private val context: Context) : RealistUrlLocalCache {

    override fun update(urlMap: Map<String, String>) {
        preferences().edit {
            clear()
            urlMap.forEach { (key, url) -> putString(key, url) }
        }
    }

    override fun getUrl(key: String): String = preferences().getString(key, null).orEmpty()

    private fun preferences() = context.getSharedPreferences(REALIST_URLS, Context.MODE_PRIVATE)

    companion object {
        private const val REALIST_URLS = "realistUrls"
    }
}
