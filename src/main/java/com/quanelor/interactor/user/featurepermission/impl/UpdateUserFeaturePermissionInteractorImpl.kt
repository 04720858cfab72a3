/*
 * Forwards an update, made of the source and its list, unchanged to the local permission store. It
 * does no filtering, merging or empty-list check. How a new list meets an older one from the same
 * source is decided by that store.
 */
package com.quanelor.interactor.user.featurepermission.impl

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.UserFeaturePermissionSource
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.UpdateUserFeaturePermissionInteractor

class UpdateUserFeaturePermissionInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : UpdateUserFeaturePermissionInteractor {

    override fun execute(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>) {
        userFeaturePermissionLocalDataSource.update(source, permissions)
    }
}
