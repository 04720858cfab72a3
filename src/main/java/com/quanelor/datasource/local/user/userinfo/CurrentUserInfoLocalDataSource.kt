package com.quanelor.datasource.local.user.userinfo

import com.quanelor.data.UserInfo

/**
 * The user logged in to the app, as the server last described it.
 */
interface CurrentUserInfoLocalDataSource {
    /**
     * Null when no user is stored.
     */
    fun get(): UserInfo?

    fun update(userInfo: UserInfo)

    fun clear()
}
