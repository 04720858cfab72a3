package com.quanelor.data.tracker

/**
 * The runtime permission an event tells of.
 */
enum class PermissionTypeTrackingEvent {
    PERMISSION_ACCESS_LOCATION,
    PERMISSION_READ_CONTACT
}
