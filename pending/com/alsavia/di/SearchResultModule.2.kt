/*
 * Registers with Koin the graph behind the school map and listing screens: a shared Room database
 * and DAO, remote mapper, data sources, repository, interactors and two view models. The single
 * and factory bindings forward their definition parameters to separate definition objects. Koin
 * resolves the view model constructor arguments by type when each is requested.
 */
package com.alsavia.di

import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.interactor.search.map.school.GetSchoolInteractor
import com.quanelor.interactor.search.results.GetListingPhotosInteractor
import com.quanelor.localdatasource.roomdb.ProspectRoomDataBase
import com.quanelor.localdatasource.search.map.school.SchoolDao
import com.quanelor.remotedatasource.search.map.school.SchoolRemoteEntityMapper
import com.quanelor.repository.search.map.school.SchoolRepository
import com.alsavia.ui.listingInfo.CurrentSelectedListingViewModel
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchResultModule = module {
    // A single binding yields one database instance for the whole Koin application, which every
    // DAO or data source lookup reuses.
    single<ProspectRoomDataBase> {
        ProspectRoomDataBaseDefinition(it)
    }

    single<SchoolDao> {
        SchoolDaoDefinition(it)
    }

    // Factory bindings build a new instance on every resolution, so mappers, data sources and
    // interactors hold no shared state between callers.
    factory<SchoolRemoteEntityMapper> {
        SchoolRemoteEntityMapperDefinition(it)
    }

    factory<SchoolRemoteDataSource> {
        SchoolRemoteDataSourceDefinition(it)
    }

    factory<SchoolLocalDataSource> {
        SchoolLocalDataSourceDefinition(it)
    }

    factory<SchoolRepository> {
        SchoolRepositoryDefinition(it)
    }

    factory<GetSchoolInteractor> {
        GetSchoolInteractorDefinition(it)
    }

    factory<GetListingPhotosInteractor> {
        GetListingPhotosInteractorDefinition(it)
    }

    viewModel<SchoolsViewModel> {
        // The first argument uses getOrNull, so the view model receives null when no binding for
        // that type exists instead of failing; the second throws if unresolved.
        SchoolsViewModel(
            getOrNull(),
            get()
        )
    }

    viewModel<CurrentSelectedListingViewModel> {
        // All ten arguments are resolved by type in declaration order, and each needs a registered
        // binding or creating the view model fails.
        CurrentSelectedListingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
