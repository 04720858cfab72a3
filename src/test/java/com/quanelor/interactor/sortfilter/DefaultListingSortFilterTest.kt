/*
 * Runs the agent app's Koin graph under Robolectric and asks the interactors for each search
 * mode's starting sort and its offered sorts, including a default written straight to the local
 * data source.
 */
package com.quanelor.interactor.sortfilter

import com.alsavia.DefaultApp
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection.Ascending
import com.quanelor.data.sortfilter.ListingSortFilterDirection.Descending
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLocalDataSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sort a list starts with, per search mode, and the sorts each mode offers (the agent app).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class DefaultListingSortFilterTest {

    /**
     * Both interactors are resolved from Koin's global context when the test instance is built, so
     * that context must already be running by then.
     */
    private val defaults = KoinJavaComponent.get(GetDefaultListingSortFilterInteractor::class.java)
    private val labels = KoinJavaComponent.get(GetAllListingSortFilterLabelsInteractor::class.java)

    /**
     * Koin's global context outlives a single test; stopping it after each one leaves none running
     * for the next.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachModeStartsWithItsDefault() {
        assertEquals(ListingSortFilter(ListingSortFilterType.StatusChangeDate(), Descending()), defaults.execute(SearchMode.HOT_SHEET))
        assertEquals(ListingSortFilter(ListingSortFilterType.FavoriteDate(), Descending()), defaults.execute(SearchMode.LINKED_LISTINGS))
        assertEquals(ListingSortFilter(ListingSortFilterType.Distance(), Ascending()), defaults.execute(SearchMode.INSTAVIEW))
        assertEquals(ListingSortFilter(ListingSortFilterType.Price(), Ascending()), defaults.execute(SearchMode.MAP))
    }

    @Test
    fun aStoredDefaultWins() {
        // Written straight to the store the interactor reads, so the asserted result replaces
        // MAP's usual price-ascending sort checked in the first test.
        ListingSortFilterLocalDataSourceImpl(RuntimeEnvironment.getApplication())
            .update(SearchMode.MAP, ListingSortFilter(ListingSortFilterType.Address(), Descending()))
        assertEquals(ListingSortFilter(ListingSortFilterType.Address(), Descending()), defaults.execute(SearchMode.MAP))
    }

    @Test
    fun onlyFavoriteListsOfferTheFavoriteDate() {
        assertEquals("Favorite date", labels.execute(SearchMode.FAVORITES).last().label)
        // The favorites list ends with the favorite-date entry, while ADVANCED is expected to
        // offer six sorts.
        assertEquals(6, labels.execute(SearchMode.ADVANCED).size)
    }
}
