package com.alsavia.permission

/**
 * The outcome of a permission request: granted, refused, or refused with "don't ask again".
 */
enum class PermissionResult {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
