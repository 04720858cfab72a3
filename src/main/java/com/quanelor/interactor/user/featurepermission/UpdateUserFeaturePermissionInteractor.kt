/*
 * Declares the call that stores the feature permissions reported by one permission source.
 */
package com.quanelor.interactor.user.featurepermission

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.UserFeaturePermissionSource

interface UpdateUserFeaturePermissionInteractor {
    fun execute(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>)
}
