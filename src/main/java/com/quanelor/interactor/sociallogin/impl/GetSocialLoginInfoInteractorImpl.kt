/*
 * Returns the social login info by asking the local data source on each call, with no caching or
 * change of its own.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor

class GetSocialLoginInfoInteractorImpl(private val dataSource: SocialLoginLocalDataSource) : GetSocialLoginInfoInteractor {
    override fun execute() = dataSource.getInfo()
}
