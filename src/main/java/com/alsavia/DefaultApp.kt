package com.alsavia

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.brandingModuleDeclaration
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.mainMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.userInfoModule
import com.alsavia.network.error.CurrentActivityTracker
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.alsavia.firebase.analytics.FirebaseAppStatsEventLoggerDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.quanelor.data.FetchDataError
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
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

    companion object {
        @JvmStatic
        fun getTrackerController(): AppStatsEventLoggerDispatcher =
            FirebaseAppStatsEventLoggerDispatcher(FirebaseAnalytics.getInstance(KoinJavaComponent.get(Context::class.java)))

        /**
         * Shows the dialog of a failed request on the activity on screen.
         */
        @JvmStatic
        fun showErrorDialog(activity: Activity?, error: FetchDataError) =
            ErrorDialogs.showErrorDialog(error.errorCode, error.errorCodeName, error.errorDescription)
    }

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
                *getSearchResultModules()
            )
        }
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        MainScope().launch { get<RemoteConfigInitializerInteractor>().execute() }
    }
}
