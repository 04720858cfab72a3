/*
 * Keeps the Realist session id as Gson JSON in a preferences file named by the same constant that
 * serves as its key. saveSessionId overwrites the entry. getSessionId parses it on each call and
 * gives null until an id is saved.
 */
package com.quanelor.localdatasource.realist

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource

/**
 * Gson JSON in its own store; nothing stored gives null.
 */
class RealistSessionIdLocalDataSourceImpl(private val context: Context) : RealistSessionIdLocalDataSource {

    override fun getSessionId(): RealistSessionId? =
        preferences().getString(REALIST_SESSION_ID, null)
            ?.let { Gson().fromJson(it, RealistSessionId::class.java) }

    override fun saveSessionId(sessionId: RealistSessionId) {
        preferences().edit { putString(REALIST_SESSION_ID, Gson().toJson(sessionId)) }
    }

    private fun preferences() = context.getSharedPreferences(REALIST_SESSION_ID, Context.MODE_PRIVATE)

    companion object {
        private const val REALIST_SESSION_ID = "realistSessionId"
    }
}
