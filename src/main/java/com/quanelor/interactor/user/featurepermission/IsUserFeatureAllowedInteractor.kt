/*
 * Declares a check of whether the user may use one feature type.
 */
package com.quanelor.interactor.user.featurepermission

import com.quanelor.data.user.UserFeaturePermissionType

interface IsUserFeatureAllowedInteractor {
    fun execute(type: UserFeaturePermissionType): Boolean
}
