package com.quanelor.datasource.remote.hotsheet

import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.hotsheet.HotsheetConfig
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.data.hotsheet.HotsheetType

/**
 * The user's hot sheets on the server; each call throws a ServiceException when the server refuses.
 */
interface HotsheetRemoteDataSource {
    suspend fun getConfig(): HotsheetConfig
    suspend fun getInfo(type: HotsheetType): HotsheetInfo
    suspend fun updateSelections(selections: List<CityAreasKey>)
}
