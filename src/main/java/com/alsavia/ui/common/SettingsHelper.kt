package com.alsavia.ui.common

import android.content.Context
import android.content.SharedPreferences
import com.alsavia.R
import org.koin.java.KoinJavaComponent

/**
 * The app's settings, kept in its shared preferences.
 */
object SettingsHelper {
    private const val PREFERENCES_NAME = "settings"
    private const val PUBLIC_CLIENT_CONTACT_ID_KEY = "publicClientContactId"
    private const val SERVER_URL_KEY = "serverUrl"
    private const val PUBLIC_CLIENT_AGENT_ID_KEY = "publicClientAgentId"
    private const val PUBLIC_CLIENT_ACCESS_CODE_KEY = "publicClientAccessCode"
    private const val PUBLIC_CLIENT_NO_ACCESS_CODE_KEY = "publicClientNoAccessCode"

    private val context: Context
        get() = KoinJavaComponent.get<Context>(Context::class.java)

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The contact id of the public client logged in to the free app, or null when none is saved.
     */
    @JvmStatic
    fun getPublicClientContactId(): String? = preferences.getString(PUBLIC_CLIENT_CONTACT_ID_KEY, null)

    /**
     * The base URL of the app's server, ending with a slash: the saved one, else the default.
     */
    @JvmStatic
    fun getServerUrl(): String =
        preferences.getString(SERVER_URL_KEY, null) ?: context.getString(R.string.default_server_url)

    @JvmStatic
    fun saveServerUrl(serverUrl: String) {
        preferences.edit().putString(SERVER_URL_KEY, serverUrl).apply()
    }

    /**
     * A full-branding login: the client has a contact account with an agent, reached through an
     * access code.
     */
    @JvmStatic
    fun hasCompletePublicLoginInfos(): Boolean =
        !getPublicClientContactId().isNullOrEmpty() && !getPublicClientAgentId().isNullOrEmpty() &&
            !getPublicClientAccessCode().isNullOrEmpty()

    /**
     * A demi-branding login: the client entered an agent's access code but has no contact account.
     */
    @JvmStatic
    fun hasCompleteDemiBrandingLoginInfos(): Boolean =
        getPublicClientContactId().isNullOrEmpty() && !getPublicClientAgentId().isNullOrEmpty() &&
            !getPublicClientAccessCode().isNullOrEmpty()

    /**
     * True when the public client chose to go on without an access code.
     */
    @JvmStatic
    fun isPublicClientNoAccessCode(): Boolean = preferences.getBoolean(PUBLIC_CLIENT_NO_ACCESS_CODE_KEY, false)

    @JvmStatic
    fun getPublicClientAgentId(): String? = preferences.getString(PUBLIC_CLIENT_AGENT_ID_KEY, null)

    @JvmStatic
    fun getPublicClientAccessCode(): String? = preferences.getString(PUBLIC_CLIENT_ACCESS_CODE_KEY, null)
}
