/*
 * Suspending remote fetch of a realist session ID, declared to throw RealistSessionIdException.
 */
package com.quanelor.datasource.remote.realist

import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.interactor.searchresult.RealistSessionIdException

interface RealistSessionIdRemoteDataSource {
  @Throws(RealistSessionIdException::class)
  suspend fun getSessionId(): RealistSessionId
}
