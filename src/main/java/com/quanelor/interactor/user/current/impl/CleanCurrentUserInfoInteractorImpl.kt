/*
 * Clears the current user by asking the local user info store to remove its data; it takes no
 * input and returns nothing.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor

class CleanCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource
) : CleanCurrentUserInfoInteractor {

    override fun execute() {
        currentUserInfoLocalDataSource.clear()
    }
}
