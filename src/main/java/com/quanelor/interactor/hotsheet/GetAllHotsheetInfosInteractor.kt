/*
 * Suspends for a plain list of hotsheet infos, with no Response wrapper.
 */
package com.quanelor.interactor.hotsheet

import com.quanelor.data.hotsheet.HotsheetInfo

interface GetAllHotsheetInfosInteractor {
    suspend fun execute(): List<HotsheetInfo>
}
