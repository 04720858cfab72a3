/*
 * Supplies colour ints for theming. The three colour getters are recomputed on every read, so
 * nothing is cached. Each read calls the app config and branding interactors again, turns the
 * chosen stored colour into a hex string with a leading hash, and parses it through ColorParser.
 * getDefaultBrandingColors and currentBrandingConfig only pass through to their interactors. The
 * defaults they return come from a different interactor than the resource fetcher the getters fall
 * back on.
 */
package com.alsavia.ui.common.color

import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.current.GetCurrentBrandingConfigInteractor
import com.quanelor.interactor.branding.defaultconfig.DefaultBrandingColorsGenericResourceFetcher
import com.quanelor.interactor.branding.defaultconfig.GetDefaultBrandingColorsInteractor

/**
 * Free apps take colours from the current branding config. All others, and a free app with no
 * branding stored (empty colours), take the fixed defaults from the resource fetcher.
 */
class BrandingColorProvider(
    private val colorParser: ColorParser,
    private val getApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentBrandingConfigInteractor: GetCurrentBrandingConfigInteractor,
    private val defaultBrandingColorsGenericResourceFetcher: DefaultBrandingColorsGenericResourceFetcher,
    private val getDefaultBrandingColorsInteractor: GetDefaultBrandingColorsInteractor
) {

    val primaryColor: Int get() {
        return when {
            // "No branding" means the colours equal a freshly built BrandingColors(). The branding
            // interactor runs a second time here to read the primary value.
            getApplicationConfigInteractor.execute().isFree && getCurrentBrandingConfigInteractor.execute().colors != BrandingColors() -> colorParser.parse(getCurrentBrandingConfigInteractor.execute().colors.primary.toHexWithHashTag())
            else -> colorParser.parse(defaultBrandingColorsGenericResourceFetcher.defaultColors.primary.toHexWithHashTag())
        }
    }

    val accentColor: Int get() {
        return when {
            getApplicationConfigInteractor.execute().isFree && getCurrentBrandingConfigInteractor.execute().colors != BrandingColors() -> colorParser.parse(getCurrentBrandingConfigInteractor.execute().colors.accent.toHexWithHashTag())
            else -> colorParser.parse(defaultBrandingColorsGenericResourceFetcher.defaultColors.accent.toHexWithHashTag())
        }
    }

    val variantColor: Int get() {
        return when {
            getApplicationConfigInteractor.execute().isFree && getCurrentBrandingConfigInteractor.execute().colors != BrandingColors() -> colorParser.parse(getCurrentBrandingConfigInteractor.execute().colors.variant.toHexWithHashTag())
            else -> colorParser.parse(defaultBrandingColorsGenericResourceFetcher.defaultColors.variant.toHexWithHashTag())
        }
    }

    /**
     * This does not consult the app config, so it returns the interactor's defaults whether the
     * app is free or not.
     */
    fun getDefaultBrandingColors(): BrandingColors {
        return getDefaultBrandingColorsInteractor.execute()
    }

    val currentBrandingConfig: BrandingConfig get() {
        return getCurrentBrandingConfigInteractor.execute()
    }
}
