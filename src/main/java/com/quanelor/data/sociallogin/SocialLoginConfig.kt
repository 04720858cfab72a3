package com.quanelor.data.sociallogin

/**
 * Which social login methods the client app offers.
 */
data class SocialLoginConfig(val availableMethods: List<String> = emptyList())
