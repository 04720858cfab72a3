/*
 * Stores the authorization info through update and removes it through clear.
 */
package com.quanelor.datasource.local.oauth

import com.quanelor.data.AuthorizationInfo

interface CurrentAuthorizationInfoLocalDataSource {
    fun update(authorizationInfo: AuthorizationInfo)

    fun clear()
}
