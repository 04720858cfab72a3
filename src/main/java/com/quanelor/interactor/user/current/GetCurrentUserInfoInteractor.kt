package com.quanelor.interactor.user.current

import com.quanelor.data.UserInfo

interface GetCurrentUserInfoInteractor {
    /**
     * The logged-in user's info, or null when none is stored.
     */
    fun execute(): UserInfo?
}
