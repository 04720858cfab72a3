/*
 * Stores genders: get finds one by key and may return null, while getAll returns them all.
 */
package com.quanelor.datasource.local.gender

import com.quanelor.data.Gender

interface GenderLocalDataSource {
    fun get(key: String): Gender?
    fun getAll(): List<Gender>
    fun update(genders: List<Gender>)
    fun clean()
}
