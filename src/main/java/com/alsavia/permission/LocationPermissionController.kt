/*
 * Fixes the controller to ACCESS_FINE_LOCATION and its tracking event.
 */
package com.alsavia.permission

import android.Manifest
import android.app.Activity
import com.quanelor.data.tracker.PermissionTypeTrackingEvent

/**
 * The parameters map by position: goToSettingsMessage becomes the don't-ask-again rationale and
 * permissionRequestCodeForSettings the settings request code.
 */
class LocationPermissionController(activity: Activity, rationaleMessage: Int, goToSettingsMessage: Int, unavailableMessage: Int, permissionRequestCodeForSettings: Int) :
    BasePermissionController(activity, Manifest.permission.ACCESS_FINE_LOCATION, rationaleMessage, goToSettingsMessage, unavailableMessage, PermissionTypeTrackingEvent.PERMISSION_ACCESS_LOCATION, permissionRequestCodeForSettings) {
}
