// STAND-IN for the client's single sign-on session helper (the outside identity service's SDK,
// which can't be had here): logging out forgets the session token the login kept.
package com.alsavia.ui.utils

import android.content.Context
import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import org.koin.java.KoinJavaComponent

object SingleSignOnAuthUtil {

    /**
     * The identity service's SDK is set up with the app's context; the stand-in has nothing to set up.
     */
    @JvmStatic
    fun initRadiusSSO(context: Context) = Unit

    /**
     * Ends the session; clearCookies also forgets the identity service's cookies (none here).
     */
    @JvmStatic
    fun logoutSSO(clearCookies: Boolean) {
        val dataSource = KoinJavaComponent.get<SocialLoginLocalDataSource>(SocialLoginLocalDataSource::class.java)
        dataSource.updateInfo(dataSource.getInfo().copy(prospectsAuthToken = ""))
    }
}
