package com.alsavia.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.PermissionToken
import com.quanelor.data.tracker.PermissionActionValue
import com.quanelor.data.tracker.PermissionTypeTrackingEvent
import com.alsavia.DefaultApp
import com.alsavia.R

/**
 * The dialogs around a runtime permission request.
 */
object PermissionUtil {

    /**
     * Tells why the permission is needed; OK goes on with the request, Cancel drops it.
     */
    fun showPermissionRationale(activity: Activity, rationaleResId: Int, token: PermissionToken) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(rationaleResId)
            .setPositiveButton(R.string.common_ok) { _, _ -> token.continuePermissionRequest() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> token.cancelPermissionRequest() }
            .setOnCancelListener { token.cancelPermissionRequest() }
            .show()
    }

    /**
     * After "don't ask again" only the app's settings can grant the permission: the dialog opens
     * them (their result comes back with openSettingsRequestCode); Cancel is a permanent refusal.
     */
    fun showPermissionRationaleWhenDontAskAgain(
        activity: Activity,
        rationaleWhenDontAskAgainResId: Int,
        unavailableFeatureResId: Int,
        openSettingsRequestCode: Int,
        permissionTypeTrackingEvent: PermissionTypeTrackingEvent
    ) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(rationaleWhenDontAskAgainResId)
            .setPositiveButton(R.string.permissions_go_to_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                activity.startActivityForResult(intent, openSettingsRequestCode)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                DefaultApp.getTrackerController().onPermissionAsked(permissionTypeTrackingEvent, PermissionActionValue.DECLINED_PERMANENTLY)
                showPermissionNotActivatedDialog(activity, unavailableFeatureResId)
            }
            .show()
    }

    /**
     * Tells that the feature stays off without the permission.
     */
    fun showPermissionNotActivatedDialog(activity: Activity, unavailableFeatureResId: Int) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(unavailableFeatureResId)
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }
}
