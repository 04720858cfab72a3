/*
 * Wires the listing list format preference into Koin. A data source built from the Android context
 * feeds separate get and set interactors, and both interactors are injected into
 * PreferencesViewModel along with many other preference interactors.
 */
package com.alsavia.di

import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.datasource.local.preferences.SetListingListFormatInteractor
import com.quanelor.localdatasource.preferences.GetListingListFormatInteractorImpl
import com.quanelor.localdatasource.preferences.ListingListFormatLocalDataSourceImpl
import com.quanelor.localdatasource.preferences.SetListingListFormatInteractorImpl
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val preferencesModule = module {
    // factory builds a fresh instance on every resolution, so each interactor that asks for the
    // data source gets its own object.
    factory<ListingListFormatLocalDataSource> {
        ListingListFormatLocalDataSourceImpl(
            context = get(),
        )
    }
    factory<SetListingListFormatInteractor> {
        // The analytics data source is not declared here, so another module loaded into the same
        // graph must supply it. Otherwise Koin throws when this interactor is first requested.
        SetListingListFormatInteractorImpl(
            listFormatLocalDataSource = get(),
            analyticsRemoteDataSource = get(),
        )
    }
    factory<GetListingListFormatInteractor> {
        GetListingListFormatInteractorImpl(dataSource = get())
    }

    // viewModel ties the instance to the Android ViewModel lifecycle, so it outlives configuration
    // changes. Each get() resolves by type, and only the last two interactors are defined in this
    // module.
    viewModel<PreferencesViewModel> {
        PreferencesViewModel(
            getCurrentApplicationConfigInteractor = get(),
            getDefaultDownPaymentInteractor = get(),
            setDefaultDownPaymentInteractor = get(),
            getRememberLastMapSearchTypeInteractor = get(),
            setRememberLastMapSearchTypeInteractor = get(),
            getRememberLastAdvancedSearchInteractor = get(),
            setRememberLastAdvancedSearchInteractor = get(),
            getDefaultListingSortFiltersInteractor = get(),
            updateDefaultListingSortFilterInteractor = get(),
            getMyListingDefaultStatusesInteractor = get(),
            updateMyListingDefaultStatusesInteractor = get(),
            isTeamListingsEnabledInteractor = get(),
            setTeamListingsEnabledInteractor = get(),
            getListingListFormatInteractor = get(),
            setListingListFormatInteractor = get()
        )
    }
}
