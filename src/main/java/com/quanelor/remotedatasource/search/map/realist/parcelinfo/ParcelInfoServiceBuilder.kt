package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.realist.SoapBodyConverterFactory
import retrofit2.Retrofit

/**
 * Builds the locator service on first use, on the Realist base URL read at that time.
 */
class ParcelInfoServiceBuilder(private val urlFactory: RealistUrlFactory) {

    val service: ParcelInfoService by lazy {
        Retrofit.Builder()
            .baseUrl(urlFactory.baseUrl)
            .addConverterFactory(SoapBodyConverterFactory())
            .build()
            .create(ParcelInfoService::class.java)
    }
}
