package com.alsavia.ui.common

import android.content.Context
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

/**
 * The app's settings, kept in its shared preferences.
 */
object SettingsHelper {
    private const val PREFERENCES_NAME = "settings"
    private const val PUBLIC_CLIENT_CONTACT_ID_KEY = "publicClientContactId"

    private val preferences: SharedPreferences
        get() = KoinJavaComponent.get<Context>(Context::class.java)
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The contact id of the public client logged in to the free app, or null when none is saved.
     */
    @JvmStatic
    fun getPublicClientContactId(): String? = preferences.getString(PUBLIC_CLIENT_CONTACT_ID_KEY, null)
}
