package com.quanelor.data.user

/**
 * Where a set of feature permissions came from; each source's set is replaced as a whole.
 */
enum class UserFeaturePermissionSource {
    USER_INFO
}
