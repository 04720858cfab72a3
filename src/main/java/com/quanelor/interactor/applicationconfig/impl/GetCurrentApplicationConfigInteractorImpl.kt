/*
 * Returns the current app config straight from its local data source, with no caching here.
 * IsApplicationFreeInteractorImpl and IsPortalContentClientInteractorImpl read the stored value on
 * every call.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.datasource.local.applicationconfig.CurrentApplicationConfigLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor

class GetCurrentApplicationConfigInteractorImpl(
    private val dataSource: CurrentApplicationConfigLocalDataSource
) : GetCurrentApplicationConfigInteractor {

    override fun execute() = dataSource.get()
}
