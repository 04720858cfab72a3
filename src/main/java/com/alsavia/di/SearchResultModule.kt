/*
 * Registers Koin bindings for search results, favorites, schools, sort filters and map layers,
 * split into two modules that getSearchResultModules returns together so both can be loaded into
 * one container. Apart from the school database and its DAO, which are single, every binding is a
 * factory or a viewModel, so each injection builds a fresh object or one tied to its
 * ViewModelStoreOwner. Nothing is constructed when the modules load. Each get() is resolved when
 * its binding is first requested, so a missing dependency only fails at that point, and the order
 * of declarations inside a module does not matter.
 */
package com.alsavia.di

import com.alsavia.ui.common.stringresource.GetStringResourceInteractorImpl
import com.alsavia.repository.SearchResultFragmentRepository
import com.alsavia.ui.search.results.sortfilter.GetAllListingSortFilterDirectionLabelsInteractorImpl
import com.alsavia.ui.search.results.sortfilter.GetListingSortFilterSelectionLabelInteractorImpl
import com.alsavia.ui.search.results.sortfilter.ListingSortFilterLabelLocalDataSourceImpl
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor
import com.quanelor.interactor.applicationconfig.impl.IsApplicationFreeInteractorImpl
import com.quanelor.interactor.search.results.GetListingsInteractor
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor.sortfilter.GetListingSortFilterSelectionLabelInteractor
import com.quanelor.interactor.sortfilter.impl.GetAllListingSortFilterLabelsInteractorImpl
import com.quanelor.interactor.sortfilter.impl.GetDefaultListingSortFiltersInteractorImpl
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLocalDataSourceImpl
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.quanelor.datasource.local.realist.RealistUrlLocalCache
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.IsRealistAvailableInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.UpdateRealistSessionIdInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.IsRealistAvailableInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.impl.ShowMapLayerInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.impl.UpdateRealistSessionIdInteractorImpl
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.QuadKeyCalculatorInteractorImpl
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.localdatasource.realist.RealistSessionIdLocalDataSourceImpl
import com.quanelor.localdatasource.realist.RealistUrlLocalCacheImpl
import com.quanelor.remotedatasource.realist.RealistSessionIdRemoteDataSourceImpl
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.ParcelInfoServiceBuilder
import com.quanelor.repository.realist.RealistSessionIdRepository
import com.quanelor.repository.realist.RealistUrlRepository
import com.quanelor.repository.search.map.parcels.impl.RealistSessionIdRepositoryImpl
import com.quanelor.repository.searchresult.map.impl.RealistUrlRepositoryImpl
import com.alsavia.ui.search.results.map.MapLayerViewModel
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor
import com.quanelor.interactor.search.map.school.GetSchoolInteractor
import com.quanelor.interactor.search.map.school.impl.GetSchoolInteractorImpl
import com.quanelor.localdatasource.roomdb.ProspectRoomDataBase
import com.quanelor.localdatasource.search.map.school.SchoolDao
import com.quanelor.remotedatasource.remoteconfig.IsSearchSuggestionPlaceAllowedInteractorImpl
import com.quanelor.remotedatasource.search.map.school.SchoolRemoteEntityMapper
import com.quanelor.repository.search.map.school.SchoolRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provide the following modules:
 * - [searchResultModule]
 * - [mapLayerModule]
 */
fun getSearchResultModules(): Array<Module> = arrayOf(searchResultModule, mapLayerModule)

/**
 * Holds the search result, favorites, schools and sort filter bindings; the map layer and Realist
 * bindings live in mapLayerModule.
 */
private val searchResultModule = module {
    // The definition function receives the current Koin Scope and the ParametersHolder of this
    // request, so parameters a caller passes to get() reach it unchanged.
    factory<ParcelInfoServiceBuilder> {
        ParcelInfoServiceBuilderDefinition(this, it)
    }

    // Built fresh on every request; its dependencies are resolved through the Scope handed to the
    // definition function.
    factory<ParcelInfoRemoteDataSource> {
        ParcelInfoRemoteDataSourceDefinition(this, it)
    }

    // Uses the same Scope and parameters pattern as the parcel bindings above.
    factory<GetParcelInfoInteractor> {
        GetParcelInfoInteractorDefinition(this, it)
    }

    // A factory, so listings data sources are never shared between consumers.
    factory<GetListingsRemoteDataSource> {
        GetListingsRemoteDataSourceDefinition(this, it)
    }

    // Each consumer gets its own interactor instance, built by the definition function from the
    // passed Scope.
    factory<GetListingsInteractor> {
        GetListingsInteractorDefinition(this, it)
    }

    // The single get() is resolved by the constructor's parameter type; the instance is retained
    // with its ViewModelStoreOwner rather than rebuilt on each injection.
    viewModel<SearchResultFavoritesViewModel> {
        SearchResultFavoritesViewModel(
            get()
        )
    }

    // The free app gets the client view model, the agent app the agent one.
    viewModel<SearchResultsViewModel>(definition = SearchResultsViewModelDefinition)

    // No explicit type argument, so this is bound under the concrete
    // SearchResultFragmentRepository type and must be requested by that type.
    factory { SearchResultFragmentRepository(get()) }
    // A new instance per request; its single dependency is resolved by constructor type.
    factory<IsApplicationFreeInteractor> { IsApplicationFreeInteractorImpl(get()) }

    //----- Schools
    // One database and one DAO for the whole container.
    single<ProspectRoomDataBase> { ProspectRoomDataBase(androidContext()) }
    // The explicit type on get() is needed to call schoolDao(); the first DAO request also creates
    // the database single if it does not exist yet.
    single<SchoolDao> { get<ProspectRoomDataBase>().schoolDao() }
    // The mapper is built fresh each time, like the school data sources below.
    factory<SchoolRemoteEntityMapper> { SchoolRemoteEntityMapperDefinition(this, it) }
    factory<SchoolRemoteDataSource> { SchoolRemoteDataSourceDefinition(this, it) }
    // Because the DAO is a single, every local data source made here talks to the same DAO and
    // database instance.
    factory<SchoolLocalDataSource> { SchoolLocalDataSourceDefinition(this, it) }
    factory<SchoolRepository> { SchoolRepositoryDefinition(this, it) }
    // GetSchoolInteractorImpl has one dependency, resolved by constructor type when the interactor
    // is requested.
    factory<GetSchoolInteractor> { GetSchoolInteractorImpl(get()) }
    // Takes no dependencies, so this factory only allocates a new object per request.
    factory<IsSearchSuggestionPlaceAllowedInteractor> { IsSearchSuggestionPlaceAllowedInteractorImpl() }
    // Both get() calls are resolved by the positional parameter types of the SchoolsViewModel
    // constructor.
    viewModel<SchoolsViewModel> { SchoolsViewModel(get(), get()) }

    //----- Sort filters
    factory<ListingSortFilterLocalDataSource> { ListingSortFilterLocalDataSourceImpl(get()) }
    // Each label interactor gets its one dependency by constructor type.
    factory<GetAllListingSortFilterLabelsInteractor> { GetAllListingSortFilterLabelsInteractorImpl(get()) }
    factory<GetAllListingSortFilterDirectionLabelsInteractor> { GetAllListingSortFilterDirectionLabelsInteractorImpl(get()) }
    // The three get() calls are matched to the constructor's parameters by type, so two parameters
    // of the same type would both receive the same binding.
    factory<GetListingSortFilterSelectionLabelInteractor> { GetListingSortFilterSelectionLabelInteractorImpl(get(), get(), get()) }
    // The definition is supplied as a value, so its construction logic sits outside this module
    // and receives the usual Scope and parameters.
    factory<GetDefaultListingSortFilterInteractor>(definition = GetDefaultListingSortFilterInteractorFactory)
    // Like the selection label interactor, its three dependencies are resolved by type on each
    // request.
    factory<GetDefaultListingSortFiltersInteractor> { GetDefaultListingSortFiltersInteractorImpl(get(), get(), get()) }
}

/**
 * Holds the map tile, map layer, legend visibility and Realist URL and session id bindings, most
 * of them given as definition values.
 */
private val mapLayerModule = module {

    //----- GetMapTileInteractor
    factory<GetMapTileInteractor>(definition = GetMapTileInteractorFactory)

    //----- GetMapTileURLInteractor
    factory<GetMapTileURLInteractor>(definition = GetMapTileURLInteractorFactory)

    //----- GetBaseMapLayerOptionsInteractor
    factory<GetBaseMapLayerOptionsInteractor>(definition = GetBaseMapLayerOptionsInteractorFactory)

    //----- GetRealistMapLayerOptionsInteractor
    factory<GetRealistMapLayerOptionsInteractor>(definition = GetRealistMapLayerOptionsInteractorFactory)

    //----- MapLayerVisibilityLocalDataSource
    factory<MapLayerVisibilityLocalDataSource>(definition = MapLayerVisibilityLocalDataSourceFactory)

    //----- ShowMapLayerInteractor
    // Bound under the interface type, so consumers must request ShowMapLayerInteractor; the Impl
    // type alone is not resolvable.
    factory<ShowMapLayerInteractor> {
        // Named arguments keep each get() tied to its intended parameter even if the constructor's
        // parameter order changes.
        ShowMapLayerInteractorImpl(
            getRealistMapLayerOptionsInteractor = get(),
            mapLayerVisibilityLocalDataSource = get(),
            mapLegendVisibilityStateInteractor = get(),
        )
    }

    //----- HideMapLayerInteractor
    factory<HideMapLayerInteractor>(definition = HideMapLayerInteractorFactory)

    //----- MapLayerViewModel
    viewModel<MapLayerViewModel>(definition = MapLayerViewModelFactory)

    //----- MapLegendVisibilityStateInteractor
    factory<MapLegendVisibilityStateInteractor>(definition = MapLegendVisibilityStateInteractorFactory)

    //----- MapLegendVisibilityStateLocalDataSource
    factory<MapLegendVisibilityStateLocalDataSource>(definition = MapLegendVisibilityStateLocalDataSourceFactory)

    //----- NetCallPerformanceLogger
    factory<NetCallPerformanceLogger>(definition = NetCallPerformanceLoggerFactory)

    //----- GetStringResourceInteractor
    factory<GetStringResourceInteractor> { GetStringResourceInteractorImpl(get()) }

    //----- QuadKeyCalculatorInteractor
    factory<QuadKeyCalculatorInteractor> { QuadKeyCalculatorInteractorImpl() }

    //----- Realist urls
    factory<RealistUrlLocalCache> { RealistUrlLocalCacheImpl(get()) }
    // A new repository per request; both dependencies are resolved by constructor type.
    factory<RealistUrlRepository> { RealistUrlRepositoryImpl(get(), get()) }
    // Like SearchResultFragmentRepository, this is bound under its concrete class with no
    // interface type.
    factory { RealistUrlFactory(get()) }

    //----- Realist session id
    factory<RealistSessionIdLocalDataSource> { RealistSessionIdLocalDataSourceImpl(get()) }
    // The remote and local session id sources are separate factories, each built on demand.
    factory<RealistSessionIdRemoteDataSource> { RealistSessionIdRemoteDataSourceImpl(get()) }
    // The repository's two get() calls are resolved by its constructor's parameter types whenever
    // it is requested.
    factory<RealistSessionIdRepository> { RealistSessionIdRepositoryImpl(get(), get()) }
    // Its single dependency is looked up by type at resolution time, like the other Realist
    // factories.
    factory<IsRealistAvailableInteractor> { IsRealistAvailableInteractorImpl(get()) }
    // A fresh interactor per request, so no state is kept between injections.
    factory<UpdateRealistSessionIdInteractor> { UpdateRealistSessionIdInteractorImpl(get()) }
}
