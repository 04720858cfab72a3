/*
 * Gives the current branding config as a non-null value, which the clear interactor resets.
 */
package com.quanelor.interactor.branding.current

import com.quanelor.data.branding.BrandingConfig

interface GetCurrentBrandingConfigInteractor {
    fun execute(): BrandingConfig
}
