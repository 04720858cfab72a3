/*
 * Keeps the social login config and info as two Gson JSON entries in one preferences file. Each
 * getter parses its own entry on every call and builds a default object when that entry is
 * missing. Each update overwrites only its own key, so storing the config leaves the info in
 * place, and the other way round.
 */
package com.quanelor.localdatasource.sociallogin

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource

/**
 * Gson JSON in its own store; nothing stored gives no method and no session.
 */
class SocialLoginLocalDataSourceImpl(private val context: Context) : SocialLoginLocalDataSource {

    /**
     * IsSocialLoginAvailableInteractorImpl calls this on every check, so a config stored through
     * updateConfig takes effect from its next call.
     */
    override fun getConfig(): SocialLoginConfig =
        preferences().getString(CONFIG_KEY, null)?.let { Gson().fromJson(it, SocialLoginConfig::class.java) } ?: SocialLoginConfig()

    override fun updateConfig(socialLoginConfig: SocialLoginConfig) {
        preferences().edit { putString(CONFIG_KEY, Gson().toJson(socialLoginConfig)) }
    }

    override fun getInfo(): SocialLoginInfo =
        preferences().getString(INFO_KEY, null)?.let { Gson().fromJson(it, SocialLoginInfo::class.java) } ?: SocialLoginInfo()

    override fun updateInfo(socialLoginInfo: SocialLoginInfo) {
        preferences().edit { putString(INFO_KEY, Gson().toJson(socialLoginInfo)) }
    }

    private fun preferences() = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val STORE_NAME = "socialLogin"
        private const val CONFIG_KEY = "config"
        private const val INFO_KEY = "info"
    }
}
