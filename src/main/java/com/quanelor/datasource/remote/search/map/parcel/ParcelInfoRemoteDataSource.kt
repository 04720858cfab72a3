/*
 * Suspending remote lookup of parcel info at a location, given a nullable realist session ID and a
 * realist URL; returns a list and declares ParcelNotFoundException and RealistSessionIdException.
 */
package com.quanelor.datasource.remote.search.map.parcel

import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.exception.realist.ParcelNotFoundException
import com.quanelor.interactor.searchresult.RealistSessionIdException

interface ParcelInfoRemoteDataSource {
  @Throws(ParcelNotFoundException::class, RealistSessionIdException::class)
  suspend fun get(sessionId: RealistSessionId?,
                  location: LatLng,
                  realistUrl: String
  ): List<ParcelInfo>
}
