/*
 * Answers whether the Realist permission is granted by delegating to the feature permission
 * interactor with REALIST. This is the same check that GetRealistMapLayerOptionsInteractorImpl
 * uses to choose between an empty list and the Realist options.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

internal class HasRealistPermissionInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
) : HasRealistPermissionInteractor {

    override fun execute(): Boolean {
        return isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST)
    }
}
