package com.quanelor.datasource.local.user.featurepermission

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.UserFeaturePermissionSource
import com.quanelor.data.user.UserFeaturePermissionType

/**
 * The features the server allows the current user, kept per source.
 */
interface UserFeaturePermissionLocalDataSource {
    /**
     * Replaces every permission of this source by these.
     */
    fun update(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>)

    /**
     * True when any source allows this feature.
     */
    fun isAllowed(type: UserFeaturePermissionType): Boolean
}
