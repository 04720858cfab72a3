/*
 * Binds the pieces the app's server calls are built from: settings and string wrappers, the URL
 * mapper, the service factory, feature permissions, user-id creation, analytics and crash logging,
 * remote config and authorization. Every entry is a factory, so each request creates a new object
 * and resolves its constructor arguments by type at that moment. Objects that need the server URL
 * differ in when they read it: some get a function and read it on each use, others get the value
 * once when built.
 */
package com.alsavia.di

import com.alsavia.lifecycle.IsApplicationActiveInteractorImpl
import com.alsavia.network.wrapper.SettingsHelperWrapperImpl
import com.alsavia.network.wrapper.StringResourceWrapperImpl
import com.alsavia.ui.common.SettingsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RemoteConfigInitializerDataSource
import com.quanelor.interactor.applicationconfig.IsApplicationActiveInteractor
import com.quanelor.interactor.oauth.AuthorizeInteractor
import com.quanelor.interactor.oauth.impl.AuthorizeInteractorImpl
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.HasRealistPermissionInteractorImpl
import com.quanelor.interactor.user.current.CreateUserIdInteractor
import com.quanelor.interactor.user.current.impl.CreateUserIdInteractorImpl
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor.user.featurepermission.UpdateUserFeaturePermissionInteractor
import com.quanelor.interactor.user.featurepermission.impl.IsUserFeatureAllowedInteractorImpl
import com.quanelor.interactor.user.featurepermission.impl.UpdateUserFeaturePermissionInteractorImpl
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper
import com.quanelor.localdatasource.importantdate.ImportantDateTypeLocalDataSourceImpl
import com.quanelor.localdatasource.oauth.CurrentAuthorizationInfoLocalDataSourceImpl
import com.quanelor.localdatasource.user.featurepermission.UserFeaturePermissionLocalDataSourceImpl
import com.quanelor.remotedatasource.analytics.AnalyticsRemoteDataSourceImpl
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.crashlogger.impl.LogCrashLoggerRemoteDataSourceImpl
import com.quanelor.remotedatasource.getrequests.wrapper.StringResourceWrapper
import com.quanelor.remotedatasource.oauth.AuthorizeRemoteDataSourceImpl
import com.quanelor.remotedatasource.remoteconfig.impl.RealistRemoteConfigInitializerRemoteDataSourceImpl
import com.quanelor.remotedatasource.remoteconfig.impl.RemoteConfigInitializerDataSourceImpl
import com.quanelor.remotedatasource.remoteconfig.realisturl.impl.RealistUrlRemoteConfigMapper
import com.quanelor.remotedatasource.remoteconfig.realisturl.impl.RealistUrlsRemoteConfigRemoteDataSourceImpl
import com.quanelor.utility.AbsoluteUrlMapper
import com.quanelor.utility.SettingsHelperWrapper
import org.koin.dsl.module

/**
 * The server's requests and what they store: settings, feature permissions, remote config,
 * analytics and the Retrofit services.
 */
val networkModule = module {
    factory<SettingsHelperWrapper> { SettingsHelperWrapperImpl() }
    // Passes a function rather than a string, so the mapper reads the server URL from
    // SettingsHelper each time it calls the function and follows later changes to the setting.
    factory { AbsoluteUrlMapper { SettingsHelper.getServerUrl() } }
    factory<StringResourceWrapper> { StringResourceWrapperImpl() }
    // Reads the server URL once per ServiceFactory. Because this is a factory, one built after the
    // URL setting changes uses the new URL, while one already held keeps the old one.
    factory { ServiceFactory(SettingsHelper.getServerUrl()) }

    // The mapper is built here directly rather than taken from the container, so each data source
    // gets its own.
    factory<UserFeaturePermissionLocalDataSource> { UserFeaturePermissionLocalDataSourceImpl(get(), UserFeaturePermissionMapper()) }
    factory<IsUserFeatureAllowedInteractor> { IsUserFeatureAllowedInteractorImpl(get()) }
    factory<UpdateUserFeaturePermissionInteractor> { UpdateUserFeaturePermissionInteractorImpl(get()) }
    factory<ImportantDateTypeLocalDataSource> { ImportantDateTypeLocalDataSourceImpl(get()) }
    // Five constructor arguments, each resolved by type in order; if any of them has no binding,
    // this request fails.
    factory<CreateUserIdInteractor> { CreateUserIdInteractorImpl(get(), get(), get(), get(), get()) }

    // Here get() resolves the Context that FirebaseAnalytics.getInstance requires.
    factory<AnalyticsRemoteDataSource> { AnalyticsRemoteDataSourceImpl(FirebaseAnalytics.getInstance(get())) }
    factory<CrashLoggerRemoteDataSource> { LogCrashLoggerRemoteDataSourceImpl() }
    factory<IsApplicationActiveInteractor> { IsApplicationActiveInteractorImpl() }

    factory<RemoteConfigInitializerDataSource> { RemoteConfigInitializerDataSourceImpl() }
    factory<RealistUrlsRemoteConfigRemoteDataSource> { RealistUrlsRemoteConfigRemoteDataSourceImpl(RealistUrlRemoteConfigMapper()) }
    // inject() passes a Lazy, so the argument is resolved from the container on first use inside
    // the data source, not when this factory runs.
    factory<RealistRemoteConfigInitializerRemoteDataSource> { RealistRemoteConfigInitializerRemoteDataSourceImpl(inject()) }
    factory<HasRealistPermissionInteractor> { HasRealistPermissionInteractorImpl(get()) }
    // Uses a definition held as a named value instead of an inline lambda; Koin calls it with the
    // scope and parameters on each request.
    factory<RemoteConfigInitializerInteractor>(definition = remoteConfigInitializerInteractorDefinition)

    factory<CurrentAuthorizationInfoLocalDataSource> { CurrentAuthorizationInfoLocalDataSourceImpl(get()) }
    factory<AuthorizeRemoteDataSource> { AuthorizeRemoteDataSourceImpl() }
    factory<AuthorizeInteractor> { AuthorizeInteractorImpl(get(), get()) }
}
