package com.quanelor.data.user

/**
 * One feature the server allows the current user, by its key (see UserFeaturePermissionType).
 */
data class UserFeaturePermission(val key: String)
