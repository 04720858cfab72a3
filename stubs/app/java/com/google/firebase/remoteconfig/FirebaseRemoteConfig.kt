// STAND-IN for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which the
// Maven registry here does not serve. Only the members the app calls. Its values are not held in
// the app: fetch() reads them, as the real service would, from a remote config endpoint, here the
// replacement server in stubs/server (GET <endpoint>, answering a JSON object of key -> string
// value). The endpoint is the system property "firebase.remoteconfig.url", by default
// http://127.0.0.1:8380/remoteConfig (the replacement server's default address).
// As in the real library: fetched values are used only once activated, a key without a value
// reads as "", and task listeners run on the main thread.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var fetched: Map<String, String>? = null

    @Volatile
    private var active: Map<String, String> = emptyMap()

    fun fetch(): Task<Void> {
        val source = TaskCompletionSource<Void>()
        executor.execute {
            try {
                fetched = download()
                source.setResult(null)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    /**
     * True when fetched values were there to activate.
     */
    fun activate(): Task<Boolean> {
        val values = fetched
        if (values != null) {
            active = values
            fetched = null
        }
        val source = TaskCompletionSource<Boolean>()
        source.setResult(values != null)
        return source.task
    }

    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        fetch().addOnCompleteListener(executor) { task ->
            if (task.isSuccessful) {
                activate().addOnCompleteListener(executor) { source.setResult(it.result) }
            } else {
                source.setException(task.exception ?: IllegalStateException("fetch failed"))
            }
        }
        return source.task
    }

    fun getString(key: String): String = active[key] ?: ""

    private fun download(): Map<String, String> {
        val endpoint = System.getProperty(ENDPOINT_PROPERTY) ?: DEFAULT_ENDPOINT
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("remote config answered ${connection.responseCode}")
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val ENDPOINT_PROPERTY = "firebase.remoteconfig.url"
        private const val DEFAULT_ENDPOINT = "http://127.0.0.1:8380/remoteConfig"

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}
