package com.quanelor.remotedatasource.common

import com.quanelor.remotedatasource.common.retrofit.RetryCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app's server: JSON bodies through Gson, and asynchronous
 * calls retried on timeouts and unavailable server (RetryCallAdapterFactory).
 */
class ServiceFactory(serverUrl: String) {

    private val retrofit = Retrofit.Builder()
        .baseUrl(serverUrl)
        .addCallAdapterFactory(RetryCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
