package com.quanelor.interactor.user.current

import com.quanelor.data.UserInfo

interface GetCurrentUserInfoInteractor {
    /**
     * Null when no user is stored.
     */
    fun execute(): UserInfo?
}
