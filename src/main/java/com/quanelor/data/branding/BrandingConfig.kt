package com.quanelor.data.branding

/**
 * The branding a client app shows (set by its agent).
 */
data class BrandingConfig(
    val colors: BrandingColors = BrandingColors(),
    val banner: BrandingBanner = BrandingBanner()
)
