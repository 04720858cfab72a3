/*
 * Stores the listing list format as a short string in its own private shared preferences file,
 * converting between enum and string through ListingListFormatMapper in both directions. set and
 * clear use apply, so later reads in the same process see the change while the disk write happens
 * asynchronously.
 */
package com.quanelor.localdatasource.preferences

import android.content.Context

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource

class ListingListFormatLocalDataSourceImpl(private val context: Context) : ListingListFormatLocalDataSource {

    companion object {
        private const val DATA_SOURCE_NAME = "listing_list_format_db"
        private const val LISTING_LIST_FORMAT_KEY = "listing_list_format"
    }

    override fun get(): ListingListFormat = with(context) {

        val default = ListingListFormat.NEW

        // A missing key is filled with the default's string and mapped back, so get returns NEW;
        // any unrecognised stored string also maps to NEW.
        val valueString = getSharedPreferences(DATA_SOURCE_NAME, Context.MODE_PRIVATE)
            .getString(LISTING_LIST_FORMAT_KEY, null)
            ?: ListingListFormatMapper().toValue(default)

        ListingListFormatMapper().toModel(valueString)
    }

    override fun set(listingListFormat: ListingListFormat) = with(context) {

        val editor = getSharedPreferences(DATA_SOURCE_NAME, Context.MODE_PRIVATE).edit()
        editor.putString(LISTING_LIST_FORMAT_KEY, ListingListFormatMapper().toValue(listingListFormat))
        editor.apply()
    }

    override fun clear() = with(context) {

        val editor = getSharedPreferences(DATA_SOURCE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(LISTING_LIST_FORMAT_KEY)
        editor.apply()
    }
}
