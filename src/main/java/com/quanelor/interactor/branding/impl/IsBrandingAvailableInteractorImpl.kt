package com.quanelor.interactor.branding.impl

import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

/**
 * Branding (sending the listing colours) is a feature the user's permissions allow or not.
 */
class IsBrandingAvailableInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor
) : IsBrandingAvailableInteractor {

    override fun execute() = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.SEND_LISTING_COLORS)
}
