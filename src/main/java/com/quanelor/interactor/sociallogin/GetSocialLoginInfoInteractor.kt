/*
 * Declares the one call that returns the stored social login info.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginInfo

interface GetSocialLoginInfoInteractor {
    fun execute(): SocialLoginInfo
}
