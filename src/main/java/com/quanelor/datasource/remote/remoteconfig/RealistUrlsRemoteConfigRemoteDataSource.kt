/*
 * Suspending remote fetch of realist URLs as a string-to-string map.
 */
package com.quanelor.datasource.remote.remoteconfig

interface RealistUrlsRemoteConfigRemoteDataSource {
  suspend fun getUrlMap():Map<String,String>
}
