/*
 * Records which feature keys each permission source grants, and tells whether a feature is allowed
 * by any source. update replaces the whole set of one source, stored under that source's name, so
 * sources never overwrite each other. isAllowed maps the type to its key through the mapper before
 * looking.
 */
package com.quanelor.localdatasource.user.featurepermission

import android.content.Context
import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.UserFeaturePermissionSource
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper

/**
 * Each source's feature keys are kept as a string set under the source's name.
 */
class UserFeaturePermissionLocalDataSourceImpl(
    private val context: Context,
    private val userFeaturePermissionMapper: UserFeaturePermissionMapper
) : UserFeaturePermissionLocalDataSource {

    private val preferences
        get() = context.getSharedPreferences(LocalDataSourceConstant.APP_USER_FEATURE_PERMISSION_STORE_NAME, Context.MODE_PRIVATE)

    override fun update(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>) {
        // Duplicate keys collapse into the set, and an empty list stores an empty set, which takes
        // away every grant of that source.
        preferences.edit().putStringSet(source.name, permissions.map { it.key }.toSet()).apply()
    }

    override fun isAllowed(type: UserFeaturePermissionType): Boolean {
        val key = userFeaturePermissionMapper.toKey(type)
        // A source with no stored set grants nothing, and a single source holding the key is
        // enough.
        return UserFeaturePermissionSource.values().any {
            preferences.getStringSet(it.name, emptySet())?.contains(key) == true
        }
    }
}
