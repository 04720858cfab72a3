/*
 * Builds the listing info view model for a ViewModelProvider. The config is passed in together
 * with repositories created right here, the app's tracker controller and interactors resolved
 * through Koin.
 */
package com.alsavia.ui.listingInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor.search.results.GetListingPhotosInteractor
import com.alsavia.DefaultApp
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.impl.FavoriteRepositoryImpl

import org.koin.java.KoinJavaComponent.inject

internal class ListingInfoViewModelFactory(
    private val config: ListingInfoConfig
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because create ignores modelClass and always builds a
     * ListingInfoViewModel, so asking this factory for any other class fails with a
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call makes fresh repository instances, and only the view model built in this
        // call holds them.
        val listingRepository = ListingRepository()
        val favoriteRepositoryImpl = FavoriteRepositoryImpl()
        // Koin's inject gives a lazy delegate, so the lookup runs when the value is first read,
        // here at the constructor call below, and a missing definition fails there.
        val getMatrixEditLinkInteractor by inject(GetMatrixEditLinkInteractor::class.java)
        val eventTrackerController = DefaultApp.getTrackerController()
        val getListingPhotosInteractor by inject(GetListingPhotosInteractor::class.java)
        val getDaysOnMarketBannerConfigInteractor by inject(GetDaysOnMarketBannerConfigInteractor::class.java)
        val getCurrentApplicationConfigInteractor by inject(GetCurrentApplicationConfigInteractor::class.java)
        return ListingInfoViewModel(
            config,
            listingRepository,
            favoriteRepositoryImpl,
            getMatrixEditLinkInteractor,
            eventTrackerController,
            getListingPhotosInteractor,
            getDaysOnMarketBannerConfigInteractor,
            getCurrentApplicationConfigInteractor,
        ) as T
    }
}
