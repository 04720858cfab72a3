package com.quanelor.data.sociallogin

/**
 * The profile the client logged in with through a social network.
 */
data class SocialLoginInfo(val profileId: String = "")
