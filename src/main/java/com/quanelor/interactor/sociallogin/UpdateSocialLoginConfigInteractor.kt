/*
 * Declares the one call that stores a new social login configuration.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig

interface UpdateSocialLoginConfigInteractor {
    fun execute(socialLoginConfig: SocialLoginConfig)
}
