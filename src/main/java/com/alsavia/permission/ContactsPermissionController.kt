/*
 * Fixes the controller to the READ_CONTACTS permission and its tracking event, passing the
 * caller's dialog text ids and settings request code through unchanged.
 */
package com.alsavia.permission

import android.Manifest
import android.app.Activity
import com.quanelor.data.tracker.PermissionTypeTrackingEvent

class ContactsPermissionController(activity: Activity, rationaleResId: Int, rationaleWhenDontAskAgainResId: Int, unavailableFeatureResId: Int, openSettingsRequestCode: Int) :
    BasePermissionController(activity, Manifest.permission.READ_CONTACTS, rationaleResId, rationaleWhenDontAskAgainResId, unavailableFeatureResId, PermissionTypeTrackingEvent.PERMISSION_READ_CONTACT, openSettingsRequestCode) {
}
