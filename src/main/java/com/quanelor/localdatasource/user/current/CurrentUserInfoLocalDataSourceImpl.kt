/*
 * Keeps the signed-in user's info in private shared preferences. update maps the UserInfo to its
 * serializable form and stores it as Gson JSON, get reads it back through the same mapper, and
 * clear removes it. Nothing is held in memory, so each call reads the store afresh.
 */
package com.quanelor.localdatasource.user.current

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.UserInfo
import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant

/**
 * The current user lives as one JSON string (a UserInfoSerializable) in its own preferences file.
 */
class CurrentUserInfoLocalDataSourceImpl(
    private val context: Context
) : CurrentUserInfoLocalDataSource {
    companion object {
        private const val USER_INFO = "USER_INFO"
    }

    private val preferences
        get() = context.getSharedPreferences(LocalDataSourceConstant.CURRENT_USER_INFO_STORE_NAME, Context.MODE_PRIVATE)

    override fun get(): UserInfo? {
        val value = preferences.getString(USER_INFO, null)
        // An absent or empty string gives null without any attempt to parse it.
        return if (value.isNullOrEmpty()) null else UserInfoMapper().toUserInfo(Gson().fromJson(value, UserInfoSerializable::class.java))
    }

    override fun update(userInfo: UserInfo) {
        preferences.edit().putString(USER_INFO, Gson().toJson(UserInfoMapper().toSerializable(userInfo))).apply()
    }

    override fun clear() {
        preferences.edit().remove(USER_INFO).apply()
    }
}
