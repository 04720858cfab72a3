/*
 * Runs the app's startup in order: onCreate starts Koin with the application Context and every
 * project module, then installs GetRequest's dependency wrapper, tracks activity lifecycles and
 * launches the remote-config work on the main scope. The companion's helpers are static for Java
 * callers and resolve their objects from that one Koin container through KoinJavaComponent, so
 * they throw if called before startKoin has run.
 */
package com.alsavia

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alsavia.data.PushConfig
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.message.WebMessageController
import com.quanelor.data.user.UserFeaturePermissionSource
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.contactModule
import com.alsavia.di.getRefValueModule
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.listingSummaryModule
import com.alsavia.di.listingInfoModule
import com.alsavia.di.homeMenuModule
import com.alsavia.di.savedSearchModule
import com.alsavia.di.mainMenuModule
import com.alsavia.di.moreMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.offMarketListingModule
import com.alsavia.di.preferencesModule
import com.alsavia.di.settingsModule
import com.alsavia.di.userInfoModule
import com.alsavia.network.error.CurrentActivityTracker
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.alsavia.firebase.analytics.FirebaseAppStatsEventLoggerDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.quanelor.data.FetchDataError
import com.alsavia.di.agentModule
import com.alsavia.di.toolsModule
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
        /**
         * Builds a new dispatcher object on every call, around the FirebaseAnalytics instance for
         * the Context registered by androidContext.
         */
        @JvmStatic
        fun getTrackerController(): AppStatsEventLoggerDispatcher =
            FirebaseAppStatsEventLoggerDispatcher(FirebaseAnalytics.getInstance(KoinJavaComponent.get(Context::class.java)))

        /**
         * Shows the dialog of a failed request on the activity on screen.
         */
        @JvmStatic
        fun showErrorDialog(activity: Activity?, error: FetchDataError) =
            ErrorDialogs.showErrorDialog(error.errorCode, error.errorCodeName, error.errorDescription)

        /**
         * Forgets the logged-in user: the login, the user's info and permissions and the push
         * config. The board and the user's preferences stay.
         */
        @JvmStatic
        fun cleanLocalData() {
            SettingsHelper.clearLoginInfos(false)
            SettingsHelper.savePushConfig(PushConfig(), false)
            KoinJavaComponent.get<CleanCurrentUserInfoInteractor>(CleanCurrentUserInfoInteractor::class.java).execute()
            val permissions = KoinJavaComponent.get<UserFeaturePermissionLocalDataSource>(UserFeaturePermissionLocalDataSource::class.java)
            // Every UserFeaturePermissionSource value is given an empty list, so each source is
            // reset, not only those that held permissions.
            UserFeaturePermissionSource.values().forEach { permissions.update(it, emptyList()) }
        }

        @JvmStatic
        fun cleanWebMessages() = KoinJavaComponent.get<WebMessageController>(WebMessageController::class.java).clearWebMessages()

        /**
         * Reads through the application Context registered with androidContext, so the text
         * follows that context's configuration.
         */
        @JvmStatic
        fun getSupportPhone(): String? = KoinJavaComponent.get<Context>(Context::class.java).getString(R.string.support_phone_number)

        @JvmStatic
        fun getSupportEmail(): String? = KoinJavaComponent.get<Context>(Context::class.java).getString(R.string.support_email_address)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before anything else here, since the last step below resolves an interactor from
        // the container this starts.
        startKoin {
            androidContext(this@DefaultApp)
            // The spread operators flatten the module arrays from getRefValueModule and
            // getSearchResultModules into this one list.
            modules(
                applicationConfigModule,
                *getRefValueModule(),
                mainMenuModule,
                userInfoModule,
                networkModule,
                *getSearchResultModules(),
                listingSummaryModule,
                listingInfoModule,
                moreMenuModule,
                preferencesModule,
                settingsModule,
                contactModule,
                agentModule,
                homeMenuModule,
                offMarketListingModule,
                savedSearchModule,
                toolsModule
            )
        }
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        // MainScope runs this on the main dispatcher; onCreate returns without waiting for the
        // remote config to load.
        MainScope().launch { get<RemoteConfigInitializerInteractor>().execute() }
    }

}
