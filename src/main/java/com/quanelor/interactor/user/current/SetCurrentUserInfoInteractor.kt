/*
 * Declares a suspending call that stores the given user as the current one.
 */
package com.quanelor.interactor.user.current

import com.quanelor.data.UserInfo

interface SetCurrentUserInfoInteractor {
    suspend fun execute(userInfo: UserInfo)
}
