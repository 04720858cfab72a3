/*
 * Persists the current application config as one Gson JSON string under a fixed key in the shared
 * app preferences file. get parses that string on every call and falls back to a newly built
 * ApplicationConfig when the key is absent. update serializes the whole config and overwrites the
 * entry, so no fields of the older config are merged in.
 */
package com.quanelor.localdatasource.applicationconfig

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.datasource.local.applicationconfig.CurrentApplicationConfigLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME

/**
 * Stored as Gson JSON in the app store; nothing stored gives the default config (the agent app).
 */
class CurrentApplicationConfigLocalDataSourceImpl(private val context: Context) : CurrentApplicationConfigLocalDataSource {

    override fun get(): ApplicationConfig =
        preferences().getString(APPLICATION_CONFIG_KEY, null)
            ?.let { Gson().fromJson(it, ApplicationConfig::class.java) }
            ?: ApplicationConfig()

    override fun update(applicationConfig: ApplicationConfig) {
        preferences().edit { putString(APPLICATION_CONFIG_KEY, Gson().toJson(applicationConfig)) }
    }

    private fun preferences() = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val APPLICATION_CONFIG_KEY = "current_application_config"
    }
}
