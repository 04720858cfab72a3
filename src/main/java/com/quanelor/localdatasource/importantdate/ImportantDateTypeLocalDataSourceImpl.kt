/*
 * Saves and loads the important date types only as a whole list. update serializes the list with
 * Gson and replaces the stored string. getAll parses the string back through a TypeToken so that
 * Gson knows the element type.
 */
package com.quanelor.localdatasource.importantdate

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.importantdate.ImportantDateType
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource

/**
 * The list lives as one JSON string in its own preferences file.
 */
class ImportantDateTypeLocalDataSourceImpl(
    private val context: Context
) : ImportantDateTypeLocalDataSource {
    companion object {
        private const val STORE_NAME = "importantDateTypes"
        private const val IMPORTANT_DATE_TYPES = "IMPORTANT_DATE_TYPES"
    }

    private val preferences
        get() = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    override fun getAll(): List<ImportantDateType> {
        val value = preferences.getString(IMPORTANT_DATE_TYPES, null)
        // A missing key and an empty stored string both give an empty list, so Gson is never
        // handed empty input; a saved empty list is stored as "[]" and still parses.
        return if (value.isNullOrEmpty()) emptyList()
        else Gson().fromJson(value, object : TypeToken<List<ImportantDateType>>() {}.type)
    }

    override fun update(importantDateTypes: List<ImportantDateType>) {
        preferences.edit().putString(IMPORTANT_DATE_TYPES, Gson().toJson(importantDateTypes)).apply()
    }
}
