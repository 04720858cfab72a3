/*
 * Drives the list-format setting through its get and set interactors against the real
 * SharedPreferences store. A fake analytics sink records user properties, and the tests check the
 * default, the stored text, clearing and an unknown stored value.
 */
package com.quanelor.localdatasource.preferences

import android.content.Context
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListingListFormatTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val dataSource = ListingListFormatLocalDataSourceImpl(context)
    private val userProperties = mutableMapOf<String, String>()
    /**
     * Keeps only the last value for each property name; user ids are dropped.
     */
    private val analytics = object : AnalyticsRemoteDataSource {
        override fun setUserProperty(name: String, value: String) {
            userProperties[name] = value
        }

        override fun setUserId(userUId: String) = Unit
    }

    @Test
    fun formatIsStoredReadBackAndSentToAnalytics() {
        val get = GetListingListFormatInteractorImpl(dataSource)
        assertEquals(ListingListFormat.NEW, get.execute())

        SetListingListFormatInteractorImpl(dataSource, analytics).execute(ListingListFormat.LEGACY)

        assertEquals(ListingListFormat.LEGACY, get.execute())
        assertEquals("legacy", userProperties["format"])
        // The stored text is the lowercase name, the same string sent as the "format" user
        // property.
        assertEquals("legacy", prefs().getString("listing_list_format", null))

        dataSource.clear()
        assertEquals(ListingListFormat.NEW, get.execute())
    }

    @Test
    fun unknownStoredValueReadsAsNew() {
        // commit writes synchronously, so the data source's next read sees "compact", which
        // matches no format and falls back to NEW.
        prefs().edit().putString("listing_list_format", "compact").commit()

        assertEquals(ListingListFormat.NEW, dataSource.get())
    }

    private fun prefs() = context.getSharedPreferences("listing_list_format_db", Context.MODE_PRIVATE)
}
