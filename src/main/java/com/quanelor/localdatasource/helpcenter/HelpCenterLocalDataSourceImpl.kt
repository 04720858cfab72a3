/*
 * Persists one HelpCenter value as a JSON string in the private "appStateZ" shared preferences
 * under a single key, using Gson to write and read it. saveHelpCenter stores the value, and
 * getHelpCenter parses it back or returns a default HelpCenter when nothing is stored. clean
 * removes the entry, so the next read yields that default again.
 */
package com.quanelor.localdatasource.helpcenter

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource

class HelpCenterLocalDataSourceImpl(private val context: Context) : HelpCenterLocalDataSource {

    companion object {
        private const val HELP_CENTER_KEY = "help_center\t"
    }

    override fun getHelpCenter(): HelpCenter {
        val helpCenterString = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            .getString(HELP_CENTER_KEY, null) ?: return HelpCenter()
        val type = object : TypeToken<HelpCenter>() {}.type
        // Parsing expects text written by saveHelpCenter; malformed JSON makes Gson throw instead
        // of falling back to the default.
        return Gson().fromJson(helpCenterString, type)
    }

    override fun saveHelpCenter(helpCenter: HelpCenter) {
        Gson().toJson(helpCenter)?.let {
            val editor = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()
            editor.putString(HELP_CENTER_KEY, it)
            editor.apply()
        }
    }

    override fun clean() {
        val editor = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()
        editor.remove(HELP_CENTER_KEY)
        editor.apply()
    }
}
