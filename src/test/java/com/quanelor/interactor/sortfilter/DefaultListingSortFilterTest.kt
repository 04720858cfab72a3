package com.quanelor.interactor.sortfilter

import com.alsavia.ui.search.results.sortfilter.ListingSortFilterLabelLocalDataSourceImpl
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection.Ascending
import com.quanelor.data.sortfilter.ListingSortFilterDirection.Descending
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.impl.GetAllListingSortFilterLabelsInteractorImpl
import com.quanelor.interactor.sortfilter.impl.GetDefaultListingSortFilterInteractorImpl
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLocalDataSourceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sort a list starts with, per search mode, and the sorts each mode offers.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultListingSortFilterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val labels = GetAllListingSortFilterLabelsInteractorImpl(ListingSortFilterLabelLocalDataSourceImpl(app))
    private val defaults = GetDefaultListingSortFilterInteractorImpl(ListingSortFilterLocalDataSourceImpl(app), labels,
        object : GetCurrentApplicationConfigInteractor {
            override fun execute() = ApplicationConfig(isFree = false)
        })

    @Test
    fun eachModeStartsWithItsDefault() {
        assertEquals(ListingSortFilter(ListingSortFilterType.StatusChangeDate(), Descending()), defaults.execute(SearchMode.HOT_SHEET))
        assertEquals(ListingSortFilter(ListingSortFilterType.FavoriteDate(), Descending()), defaults.execute(SearchMode.LINKED_LISTINGS))
        assertEquals(ListingSortFilter(ListingSortFilterType.Distance(), Ascending()), defaults.execute(SearchMode.INSTAVIEW))
        assertEquals(ListingSortFilter(ListingSortFilterType.Price(), Ascending()), defaults.execute(SearchMode.MAP))
    }

    @Test
    fun aStoredDefaultWins() {
        app.getSharedPreferences("appStateZ", 0).edit().putString("defaultListingsSortFilters_MAP", "ADDRESS DESC").commit()
        assertEquals(ListingSortFilter(ListingSortFilterType.Address(), Descending()), defaults.execute(SearchMode.MAP))
    }

    @Test
    fun onlyFavoriteListsOfferTheFavoriteDate() {
        assertEquals("Favorite date", labels.execute(SearchMode.FAVORITES).last().label)
        assertEquals(6, labels.execute(SearchMode.ADVANCED).size)
    }
}
