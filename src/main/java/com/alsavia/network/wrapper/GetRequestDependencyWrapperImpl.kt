package com.alsavia.network.wrapper

import android.content.Context
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.quanelor.data.UserInfo
import com.quanelor.data.importantdate.ImportantDateType
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.interactor.user.current.CreateUserIdInteractor
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * What the requests take from the app: the settings, the stores (from Koin, at each call) and the
 * error dialogs. The app hands it to GetRequest.setDependencyWrapper at start.
 */
class GetRequestDependencyWrapperImpl : GetRequestDependencyWrapper {

    override fun getAppContext(): Context = KoinJavaComponent.get(Context::class.java)

    override fun getServerUrl(): String = SettingsHelper.getServerUrl()

    override fun getCredentials(): Map<String, Any> = mapOf(
        "board" to SettingsHelper.getBoardId(),
        "login" to SettingsHelper.getLogin(),
        "password" to SettingsHelper.getPassword(),
        "language" to SettingsHelper.getLanguage(),
        "publicClientContactId" to SettingsHelper.getPublicClientContactId(),
        "publicClientAgentId" to SettingsHelper.getPublicClientAgentId().orEmpty(),
        "publicClientAccessCode" to SettingsHelper.getPublicClientAccessCode().orEmpty(),
    )

    override fun showErrorDialog(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage)
    }

    /**
     * Stored before the request's caller is told, so the caller reads the new user; analytics then
     * knows the user by its id.
     */
    override fun updateCurrentUserInfo(userInfo: UserInfo) = runBlocking {
        KoinJavaComponent.get<SetCurrentUserInfoInteractor>(SetCurrentUserInfoInteractor::class.java).execute(userInfo)
        KoinJavaComponent.get<AnalyticsRemoteDataSource>(AnalyticsRemoteDataSource::class.java)
            .setUserId(KoinJavaComponent.get<CreateUserIdInteractor>(CreateUserIdInteractor::class.java).execute())
    }

    override fun updateImportantDateType(importantDateTypes: List<ImportantDateType>) {
        KoinJavaComponent.get<ImportantDateTypeLocalDataSource>(ImportantDateTypeLocalDataSource::class.java)
            .update(importantDateTypes)
    }
}
