/*
 * Rereads the stored config's available methods on each call, then reports whether social login is
 * offered at all or for one method.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor

class IsSocialLoginAvailableInteractorImpl(private val dataSource: SocialLoginLocalDataSource) : IsSocialLoginAvailableInteractor {
    override fun execute() = dataSource.getConfig().availableMethods.isNotEmpty()

    override fun execute(method: String) = dataSource.getConfig().availableMethods.contains(method)
}
