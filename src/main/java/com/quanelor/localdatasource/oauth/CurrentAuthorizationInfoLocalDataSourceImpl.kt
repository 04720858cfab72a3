/*
 * Stores the current authorization info as Gson JSON under one key in its own preferences file.
 * update writes the entry and clear removes it.
 */
package com.quanelor.localdatasource.oauth

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.AuthorizationInfo
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.CURRENT_AUTHORIZATION_INFO_STORE_NAME

/**
 * Gson JSON in its own store.
 */
class CurrentAuthorizationInfoLocalDataSourceImpl(private val context: Context) : CurrentAuthorizationInfoLocalDataSource {

    /**
     * Each update replaces the whole stored JSON, so no field of the earlier info survives into
     * the new entry.
     */
    override fun update(authorizationInfo: AuthorizationInfo) {
        preferences().edit { putString(AUTHORIZATION_INFO_KEY, Gson().toJson(authorizationInfo)) }
    }

    override fun clear() {
        preferences().edit { remove(AUTHORIZATION_INFO_KEY) }
    }

    private fun preferences() = context.getSharedPreferences(CURRENT_AUTHORIZATION_INFO_STORE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val AUTHORIZATION_INFO_KEY = "authorization_info"
    }
}
