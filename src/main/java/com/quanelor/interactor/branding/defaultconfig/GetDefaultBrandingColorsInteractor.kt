/*
 * Gives the app's default branding colours, apart from the current branding config.
 */
package com.quanelor.interactor.branding.defaultconfig

import com.quanelor.data.branding.BrandingColors

interface GetDefaultBrandingColorsInteractor {
    fun execute(): BrandingColors
}
