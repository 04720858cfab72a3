package com.alsavia.data

/**
 * The agent's Facebook connection; empty values when it is not connected.
 */
data class FacebookConfig(val mainAccountConfig: AccountConfig) {
    data class AccountConfig(val accessToken: String?, val uid: String?)
}
