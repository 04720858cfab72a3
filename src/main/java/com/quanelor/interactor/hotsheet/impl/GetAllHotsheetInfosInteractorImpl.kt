/*
 * Gathers hotsheet info for each supported type and returns it in the supported-type order. Types
 * are fetched one at a time on the IO dispatcher, and successes go into a map by type. The type
 * list is then walked again to build the result.
 */
package com.quanelor.interactor.hotsheet.impl

import com.quanelor.data.Response
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.data.hotsheet.HotsheetType
import com.quanelor.interactor.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.interactor.hotsheet.GetHotsheetInfoInteractor
import com.quanelor.interactor.hotsheet.GetSupportedHotsheetTypesInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllHotsheetInfosInteractorImpl(
  private val getSupportedHotsheetTypesInteractor: GetSupportedHotsheetTypesInteractor,
  private val getHotsheetInfoInteractor: GetHotsheetInfoInteractor
) : GetAllHotsheetInfosInteractor {

  override suspend fun execute(): List<HotsheetInfo> {
    val supportedTypes = getSupportedHotsheetTypesInteractor.execute()
    val results = getAllHotsheetInfos(supportedTypes)
    return getOrderedHotsheetInfo(supportedTypes, results)
  }

  private suspend fun getAllHotsheetInfos(supportedTypes: List<HotsheetType>): Map<HotsheetType, HotsheetInfo> {
    val allHotsheetInfoResults = mutableMapOf<HotsheetType, HotsheetInfo>()

    // Fetches run sequentially within one IO context, not in parallel.
    withContext(Dispatchers.IO) {
      for (type in supportedTypes) {
        // Non-success responses give null, so that type is simply absent from the result.
        getHotsheetInfoResults(type)?.let { result ->
          allHotsheetInfoResults[type] = result
        }
      }
    }

    return allHotsheetInfoResults
  }

  private fun getOrderedHotsheetInfo(
    supportedTypes: List<HotsheetType>,
    allHotsheetInfoResults: Map<HotsheetType, HotsheetInfo>
  ): List<HotsheetInfo> {
    val orderedList = mutableListOf<HotsheetInfo>()

    // Order follows supportedTypes; a type listed twice, as in [A, B, A], yields its info twice.
    for (type in supportedTypes) {
      allHotsheetInfoResults[type]?.let { hotsheetInfo ->
        orderedList.add(hotsheetInfo)
      }
    }

    return orderedList
  }

  /**
   * Maps Success to its value and every other response to null.
   */
  private suspend fun getHotsheetInfoResults(type: HotsheetType): HotsheetInfo? =
    when (val response = getHotsheetInfoInteractor.execute(type)) {
      is Response.Success -> response.value
      else -> null
    }
}
