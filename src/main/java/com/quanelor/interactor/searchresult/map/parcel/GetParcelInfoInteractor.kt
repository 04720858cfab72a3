/*
 * Declares a suspending lookup of parcel info at a coordinate, returned wrapped in Response.
 */
package com.quanelor.interactor.searchresult.map.parcel

import com.quanelor.data.Response
import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo

interface GetParcelInfoInteractor {
    suspend fun execute(location: LatLng): Response<List<ParcelInfo>>
}
