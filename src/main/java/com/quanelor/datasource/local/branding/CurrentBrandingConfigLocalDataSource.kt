package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingConfig

/**
 * The branding of the agent a client app is linked to.
 */
interface CurrentBrandingConfigLocalDataSource {
    fun get(): BrandingConfig
    fun update(brandingConfig: BrandingConfig)
}
