/*
 * Both classes pass straight through to the local social login data source. The first returns the
 * config it holds, and the second hands it a new config to store. Neither checks or changes the
 * value.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor

class GetSocialLoginConfigInteractorImpl(private val dataSource: SocialLoginLocalDataSource) : GetSocialLoginConfigInteractor {
    override fun execute() = dataSource.getConfig()
}

class UpdateSocialLoginConfigInteractorImpl(private val dataSource: SocialLoginLocalDataSource) : UpdateSocialLoginConfigInteractor {
    override fun execute(socialLoginConfig: SocialLoginConfig) = dataSource.updateConfig(socialLoginConfig)
}
