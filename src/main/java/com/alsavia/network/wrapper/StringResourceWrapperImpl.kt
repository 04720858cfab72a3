/*
 * Supplies the localized label for sorting favorites by date, looking up the Android Context from
 * Koin at each call and reading the string resource from it.
 */
package com.alsavia.network.wrapper

import android.content.Context
import com.quanelor.remotedatasource.getrequests.wrapper.StringResourceWrapper
import com.alsavia.R
import org.koin.java.KoinJavaComponent

class StringResourceWrapperImpl : StringResourceWrapper {
    override fun getFavoriteSortFilterByDateLabel(): String {
        val context: Context = KoinJavaComponent.inject(Context::class.java).value
        return context.getString(R.string.listings_sort_by_favorite_date_label)
    }
}
