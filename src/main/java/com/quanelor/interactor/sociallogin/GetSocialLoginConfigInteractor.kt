/*
 * Declares the one call that returns the stored social login configuration.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig

interface GetSocialLoginConfigInteractor {
    fun execute(): SocialLoginConfig
}
