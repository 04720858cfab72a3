/*
 * Keeps the gender list as one Gson JSON string under the key "genders" in a preference file of
 * the same name. getAll() decodes it on every call, get() searches that list, update() replaces
 * the whole list, and clean() removes it.
 */
package com.quanelor.localdatasource.gender

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.Gender
import com.quanelor.datasource.local.gender.GenderLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.GENDERS

class GenderLocalDataSourceImpl(
    private val context: Context
) : GenderLocalDataSource {

    /**
     * Lowercases both sides so the match ignores case. It returns the first match, so a later
     * entry that differs only by case is never returned. It returns null when nothing is stored.
     */
    override fun get(key: String): Gender? =
        getAll().firstOrNull { it.key.lowercase() == key.lowercase() }

    override fun getAll(): List<Gender> {
        // The value is null before any update() or after clean(); getAll() then returns an empty
        // list.
        val genders = context.getSharedPreferences(GENDERS, MODE_PRIVATE).getString(GENDERS_KEY, null)
        return if (genders != null) {
            // TypeToken keeps the generic List<Gender> type, which Gson needs to build Gender
            // objects from the JSON.
            val type = object : TypeToken<List<Gender>>() {}.type
            return Gson().fromJson(genders, type)
        } else {
            emptyList()
        }
    }

    override fun update(genders: List<Gender>) {
        val gendersJson = Gson().toJson(genders)
        if (gendersJson != null) {
            context.getSharedPreferences(GENDERS, MODE_PRIVATE).edit {
                putString(GENDERS_KEY, gendersJson)
            }
        }
    }

    override fun clean() {
        context.getSharedPreferences(GENDERS, MODE_PRIVATE).edit {
            remove(GENDERS_KEY)
        }
    }

    companion object {
        private const val GENDERS_KEY = "genders"
    }
}
