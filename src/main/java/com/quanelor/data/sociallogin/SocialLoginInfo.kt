package com.quanelor.data.sociallogin

/**
 * The profile the client logged in with through a social network, and the token of its SSO
 * session (blank when the client is not logged in).
 */
data class SocialLoginInfo(val profileId: String = "", val prospectsAuthToken: String = "")
