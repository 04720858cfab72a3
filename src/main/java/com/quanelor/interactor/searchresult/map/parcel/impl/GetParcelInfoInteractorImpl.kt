/*
 * Fetches parcel info for a coordinate by reading a stored base URL, then a session id, then
 * calling the remote source with both. Any error along the way comes back as a Response failure
 * instead of being thrown.
 */
package com.quanelor.interactor.searchresult.map.parcel.impl

import com.quanelor.data.Response
import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.realist.RealistUrlKey
import com.quanelor.datasource.local.realist.RealistUrlLocalCache
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.interactor.searchresult.RealistUrlException
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository

class GetParcelInfoInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository,
    private val parcelInfoRemoteDataSource: ParcelInfoRemoteDataSource,
    private val realistUrlLocalDataSource: RealistUrlLocalCache
) : GetParcelInfoInteractor {
    override suspend fun execute(location: LatLng): Response<List<ParcelInfo>> {
        return try {
            val url = realistUrlLocalDataSource.getUrl(RealistUrlKey.BASE_URL.key)
            // A blank URL fails before any session or network call. RealistUrlException is caught
            // below and returned as Failure, like any other error.
            if (url.isBlank()) {
                throw RealistUrlException()
            }
            // The session lookup runs only after the URL check passes.
            val sessionId = realistSessionIdRepository.get()
            val parcels = parcelInfoRemoteDataSource.get(sessionId, location, url)
            Response.Success(parcels)
        } catch (e: Exception) {
            Response.Failure(e)
        }
    }
}
