/*
 * Returns whatever the local user info store holds for the current user and passes its nullable
 * result through unchanged.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor

class GetCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource
) : GetCurrentUserInfoInteractor {

    override fun execute() = currentUserInfoLocalDataSource.get()
}
