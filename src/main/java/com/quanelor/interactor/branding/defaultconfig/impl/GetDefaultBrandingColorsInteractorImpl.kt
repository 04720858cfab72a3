/*
 * Gets the default colours by reading the fetcher's defaultColors property, which Kotlin maps to
 * the Java getDefaultColors() getter. Nothing is cached here.
 */
package com.quanelor.interactor.branding.defaultconfig.impl

import com.quanelor.interactor.branding.defaultconfig.DefaultBrandingColorsGenericResourceFetcher
import com.quanelor.interactor.branding.defaultconfig.GetDefaultBrandingColorsInteractor

class GetDefaultBrandingColorsInteractorImpl(
    private val fetcher: DefaultBrandingColorsGenericResourceFetcher
) : GetDefaultBrandingColorsInteractor {

    override fun execute() = fetcher.defaultColors
}
