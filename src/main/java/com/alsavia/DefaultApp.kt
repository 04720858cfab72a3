package com.alsavia

import android.app.Application
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.brandingModuleDeclaration
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.homeMenuModule
import com.alsavia.di.mainMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.userInfoModule
import com.alsavia.network.error.CurrentActivityTracker
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher
import com.quanelor.remotedatasource.getrequests.GetRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

/**
 * The application: starts Koin with the project's modules, readies the server requests and
 * loads the remote config.
 */
class DefaultApp : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@DefaultApp)
            modules(
                applicationConfigModule,
                module(moduleDeclaration = brandingModuleDeclaration),
                mainMenuModule,
                userInfoModule,
                networkModule,
                homeMenuModule,
                *getSearchResultModules()
            )
        }
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        MainScope().launch { get<RemoteConfigInitializerInteractor>().execute() }
    }

    companion object {
        /**
         * Where the app's usage events go (the statistics loggers).
         */
        @JvmStatic
        fun getTrackerController(): AppStatsEventLoggerDispatcher = KoinJavaComponent.get(AppStatsEventLoggerDispatcher::class.java)
    }
}
