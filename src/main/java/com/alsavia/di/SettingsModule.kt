/*
 * Binds, in a Koin module, the user-preference store and the interactors that read and write
 * single settings: the default down payment, whether the last map search type and the last
 * advanced search are remembered, the default statuses of my listings, and whether team listings
 * are enabled. Each binding is a factory, so every injection builds a new instance. Each
 * constructor argument is resolved by Koin from its parameter type in the loaded graph. The
 * sort-filter labels are read from one of the app's string-array resources and handed to their
 * data source, and one interactor updates the default sort filter.
 */
package com.alsavia.di

import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.interactor.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor.agent.impl.IsTeamListingsEnabledInteractorImpl
import com.quanelor.interactor.agent.impl.SetTeamListingsEnabledInteractorImpl
import com.quanelor.interactor.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor.calculator.impl.GetDefaultDownPaymentInteractorImpl
import com.quanelor.interactor.calculator.impl.SetDefaultDownPaymentInteractorImpl
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.search.lastsearch.config.impl.GetRememberLastAdvancedSearchInteractorImpl
import com.quanelor.interactor.search.lastsearch.config.impl.GetRememberLastMapSearchTypeInteractorImpl
import com.quanelor.interactor.search.lastsearch.config.impl.SetRememberLastAdvancedSearchInteractorImpl
import com.quanelor.interactor.search.lastsearch.config.impl.SetRememberLastMapSearchTypeInteractorImpl
import com.quanelor.interactor.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor.search.listingstatus.UpdateMyListingDefaultStatusesInteractor
import com.quanelor.interactor.search.listingstatus.impl.GetMyListingDefaultStatusesInteractorImpl
import com.quanelor.interactor.search.listingstatus.impl.UpdateMyListingDefaultStatusesInteractorImpl
import com.quanelor.localdatasource.preferences.UserPreferencesLocalDataSourceImpl
import com.alsavia.R
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor.sortfilter.UpdateDefaultListingSortFilterInteractor
import com.quanelor.interactor.sortfilter.impl.GetAllListingSortFilterLabelsInteractorImpl
import com.quanelor.interactor.sortfilter.impl.GetDefaultListingSortFiltersInteractorImpl
import com.quanelor.interactor.sortfilter.impl.UpdateDefaultListingSortFilterInteractorImpl
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLabelLocalDataSourceImpl
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLocalDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The stores of the preferences screen (PreferencesModule holds its view model and the list
 * format), with the default sort of each search mode and the sorts offered.
 */
val settingsModule = module {
    // A factory keeps no instance between injections, so every consumer gets its own store object.
    // Its constructor argument is looked up by type, so resolution fails at runtime unless some
    // module loaded alongside this one binds that type.
    factory<UserPreferencesLocalDataSource> { UserPreferencesLocalDataSourceImpl(get()) }
    // Each getter and setter below is bound on its own. A pair shares state only through what its
    // get() resolves to, since the factory itself hands out a fresh interactor on each injection.
    factory<GetDefaultDownPaymentInteractor> { GetDefaultDownPaymentInteractorImpl(get()) }
    factory<SetDefaultDownPaymentInteractor> { SetDefaultDownPaymentInteractorImpl(get()) }
    factory<GetRememberLastMapSearchTypeInteractor> { GetRememberLastMapSearchTypeInteractorImpl(get()) }
    factory<SetRememberLastMapSearchTypeInteractor> { SetRememberLastMapSearchTypeInteractorImpl(get()) }
    factory<GetRememberLastAdvancedSearchInteractor> { GetRememberLastAdvancedSearchInteractorImpl(get()) }
    factory<SetRememberLastAdvancedSearchInteractor> { SetRememberLastAdvancedSearchInteractorImpl(get()) }
    factory<GetMyListingDefaultStatusesInteractor> { GetMyListingDefaultStatusesInteractorImpl(get()) }
    factory<UpdateMyListingDefaultStatusesInteractor> { UpdateMyListingDefaultStatusesInteractorImpl(get()) }
    factory<IsTeamListingsEnabledInteractor> { IsTeamListingsEnabledInteractorImpl(get()) }
    factory<SetTeamListingsEnabledInteractor> { SetTeamListingsEnabledInteractorImpl(get()) }

    factory<ListingSortFilterLabelLocalDataSource> {
        // The labels are read from the resource array on every creation and turned into a List
        // that keeps the resource's order. androidContext() needs the Koin start-up to have
        // registered an Android context; otherwise this binding cannot be resolved.
        ListingSortFilterLabelLocalDataSourceImpl(androidContext().resources.getStringArray(R.array.listing_sort_filter_labels).toList())
    }
    // Bound alone, with its constructor argument resolved by type like the others.
    factory<UpdateDefaultListingSortFilterInteractor> { UpdateDefaultListingSortFilterInteractorImpl(get()) }
}
