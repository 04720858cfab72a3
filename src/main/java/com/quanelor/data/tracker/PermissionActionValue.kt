package com.quanelor.data.tracker

/**
 * What the user answered when a permission was asked.
 */
enum class PermissionActionValue {
    GRANTED,
    DECLINED,
    DECLINED_PERMANENTLY
}
