/*
 * Lists the supported hotsheet types by fetching the remote hotsheet config and taking its types.
 */
package com.quanelor.interactor.hotsheet.impl

import com.quanelor.datasource.remote.hotsheet.HotsheetRemoteDataSource
import com.quanelor.interactor.hotsheet.GetSupportedHotsheetTypesInteractor

class GetSupportedHotsheetTypesInteractorImpl(
    private val hotsheetRemoteDataSource: HotsheetRemoteDataSource
) : GetSupportedHotsheetTypesInteractor {

    /**
     * Unlike GetHotsheetInfoInteractorImpl, this class catches nothing, so a failed fetch reaches
     * the caller.
     */
    override suspend fun execute() = hotsheetRemoteDataSource.getConfig().types
}
