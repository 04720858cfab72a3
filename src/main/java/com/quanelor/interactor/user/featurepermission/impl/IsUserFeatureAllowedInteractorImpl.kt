/*
 * Answers a feature check by delegating to the local permission store's isAllowed for that type.
 * The store decides how the stored permissions add up to a yes or a no.
 */
package com.quanelor.interactor.user.featurepermission.impl

import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

class IsUserFeatureAllowedInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : IsUserFeatureAllowedInteractor {

    override fun execute(type: UserFeaturePermissionType) = userFeaturePermissionLocalDataSource.isAllowed(type)
}
