/*
 * Reads the branding config from CurrentBrandingConfigLocalDataSource, the same store that
 * ClearCurrentBrandingConfigInteractorImpl overwrites with BrandingConfig(). A clear is therefore
 * seen here.
 */
package com.quanelor.interactor.branding.current.impl

import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.interactor.branding.current.GetCurrentBrandingConfigInteractor

class GetCurrentBrandingConfigInteractorImpl(
    private val dataSource: CurrentBrandingConfigLocalDataSource
) : GetCurrentBrandingConfigInteractor {

    override fun execute() = dataSource.get()
}
