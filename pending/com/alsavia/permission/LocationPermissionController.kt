package com.alsavia.permission

import android.Manifest
import android.app.Activity
import com.quanelor.data.tracker.PermissionTypeTrackingEvent

/**
 * Requests ACCESS_FINE_LOCATION only and tracks it as PERMISSION_ACCESS_LOCATION.
 */
class LocationPermissionController(activity: Activity, rationaleResId: Int, rationaleWhenDontAskAgainResId: Int, unavailableFeatureResId: Int, openSettingsRequestCode: Int) :
    BasePermissionController(activity, Manifest.permission.ACCESS_FINE_LOCATION, rationaleResId, rationaleWhenDontAskAgainResId, unavailableFeatureResId, PermissionTypeTrackingEvent.PERMISSION_ACCESS_LOCATION, openSettingsRequestCode) {
}
