/*
 * Suspends for one hotsheet type's info. The shown implementation returns errors as
 * Response.Failure.
 */
package com.quanelor.interactor.hotsheet

import com.quanelor.data.Response
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.data.hotsheet.HotsheetType

interface GetHotsheetInfoInteractor {
    suspend fun execute(type: HotsheetType): Response<HotsheetInfo>
}
