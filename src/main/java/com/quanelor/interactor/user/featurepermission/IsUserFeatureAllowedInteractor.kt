package com.quanelor.interactor.user.featurepermission

import com.quanelor.data.user.UserFeaturePermissionType

/**
 * Tells whether the current user holds a feature permission.
 */
interface IsUserFeatureAllowedInteractor {
    fun execute(userFeaturePermissionType: UserFeaturePermissionType): Boolean
}
