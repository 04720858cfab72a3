/*
 * Suspends for the hotsheet types that the server's hotsheet config lists.
 */
package com.quanelor.interactor.hotsheet

import com.quanelor.data.hotsheet.HotsheetType

interface GetSupportedHotsheetTypesInteractor {
    suspend fun execute(): List<HotsheetType>
}
