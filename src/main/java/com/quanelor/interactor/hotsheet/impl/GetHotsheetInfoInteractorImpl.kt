/*
 * Fetches one hotsheet type's info from the remote data source and wraps it in a Response.
 */
package com.quanelor.interactor.hotsheet.impl

import com.quanelor.data.Response
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.data.hotsheet.HotsheetType
import com.quanelor.datasource.remote.hotsheet.HotsheetRemoteDataSource
import com.quanelor.interactor.hotsheet.GetHotsheetInfoInteractor

class GetHotsheetInfoInteractorImpl(
    private val hotsheetRemoteDataSource: HotsheetRemoteDataSource
) : GetHotsheetInfoInteractor {

    override suspend fun execute(type: HotsheetType): Response<HotsheetInfo> = try {
        Response.Success(hotsheetRemoteDataSource.getInfo(type))
    } catch (e: Exception) {
        // Any Exception from the fetch becomes a Failure holding it, so callers branch on the
        // Response instead of catching. Errors are not caught.
        Response.Failure(e)
    }
}
