package com.quanelor.interactor.branding.current.impl

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor

/**
 * Puts the empty config back, so the app takes its own colours again.
 */
class ClearCurrentBrandingConfigInteractorImpl(
    private val dataSource: CurrentBrandingConfigLocalDataSource
) : ClearCurrentBrandingConfigInteractor {
    override fun execute() = dataSource.update(BrandingConfig())
}
