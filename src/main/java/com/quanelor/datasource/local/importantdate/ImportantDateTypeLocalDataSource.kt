package com.quanelor.datasource.local.importantdate

import com.quanelor.data.importantdate.ImportantDateType

/**
 * The kinds of important dates the server lists for the current user.
 */
interface ImportantDateTypeLocalDataSource {
    fun getAll(): List<ImportantDateType>

    fun update(importantDateTypes: List<ImportantDateType>)
}
