package com.quanelor.datasource.local.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo

/**
 * The social login methods the app offers and the client's social login session.
 */
interface SocialLoginLocalDataSource {
    fun getConfig(): SocialLoginConfig
    fun updateConfig(socialLoginConfig: SocialLoginConfig)
    fun getInfo(): SocialLoginInfo
    fun updateInfo(socialLoginInfo: SocialLoginInfo)
}
