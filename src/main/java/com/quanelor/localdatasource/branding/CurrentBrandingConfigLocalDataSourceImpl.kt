/*
 * Keeps the branding config as Gson JSON in a preferences file named by the same constant that
 * serves as its key. get parses the entry on each call and builds a default-constructed
 * BrandingConfig when the entry is absent. update overwrites the entry with the new config's full
 * JSON.
 */
package com.quanelor.localdatasource.branding

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.CURRENT_BRANDING_CONFIG

/**
 * Gson JSON in its own store; nothing stored gives an empty config.
 */
class CurrentBrandingConfigLocalDataSourceImpl(private val context: Context) : CurrentBrandingConfigLocalDataSource {

    override fun get(): BrandingConfig =
        preferences().getString(CURRENT_BRANDING_CONFIG, null)
            ?.let { Gson().fromJson(it, BrandingConfig::class.java) }
            ?: BrandingConfig()

    override fun update(brandingConfig: BrandingConfig) {
        preferences().edit { putString(CURRENT_BRANDING_CONFIG, Gson().toJson(brandingConfig)) }
    }

    private fun preferences() = context.getSharedPreferences(CURRENT_BRANDING_CONFIG, Context.MODE_PRIVATE)
}
