/*
 * Resets the current branding config to a default-constructed BrandingConfig.
 */
package com.quanelor.interactor.branding.current

interface ClearCurrentBrandingConfigInteractor {
    fun execute()
}
