/*
 * Fetches Firebase Remote Config and turns the string stored under the REALIST_SETUP key into a
 * URL map through the injected mapper. getUrlMap wraps the callback-based fetch in
 * suspendCoroutine, so the caller suspends until the completion listener resumes it with a value.
 */
package com.quanelor.remotedatasource.remoteconfig.realisturl.impl

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.datasource.remote.remoteconfig.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.remotedatasource.remoteconfig.FirebaseRemoteConfigKey
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RealistUrlsRemoteConfigRemoteDataSourceImpl(
    private val mapper: RealistUrlRemoteConfigMapper
) : RealistUrlsRemoteConfigRemoteDataSource {
    override suspend fun getUrlMap(): Map<String, String> =
        suspendCoroutine { continuation ->
            Firebase.remoteConfig.fetch()
                .addOnCompleteListener { task ->
                    if (!task.isComplete) {
                        // An unfinished task yields an empty map. A task that finished with a
                        // failure still counts as complete, so it goes on to read the values
                        // currently held.
                        continuation.resume(emptyMap())
                        return@addOnCompleteListener
                    }

                    Firebase.remoteConfig.getString(FirebaseRemoteConfigKey.REALIST_SETUP.key)
                        .let { urlMapString ->
                            if (urlMapString.isEmpty()) {
                                continuation.resume(emptyMap())
                            } else {
                                continuation.resume(mapper.deserialize(urlMapString))
                            }
                        }
                }
        }
}
