/*
 * Requests one Android runtime permission through Dexter and reports the outcome as a
 * PermissionResult on permissionResult. askPermission shows a rationale when the system asks for
 * one, then tracks the answer, shows explanatory dialogs and posts a result. After a permanent
 * denial the user may be sent to system settings, and the host activity must forward its activity
 * results to onActivityResult so the permission is checked again on return.
 */
package com.alsavia.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.quanelor.data.tracker.PermissionActionValue
import com.quanelor.data.tracker.PermissionTypeTrackingEvent
import com.alsavia.DefaultApp
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.utils.PermissionUtil

abstract class BasePermissionController constructor(
    val activity: Activity,
    val permission: String,
    private val rationaleResId: Int,
    private val rationaleWhenDontAskAgainResId: Int,
    private val unavailableFeatureResId: Int,
    val permissionTypeTrackingEvent: PermissionTypeTrackingEvent,
    private val openSettingsRequestCode: Int
) {
    /**
     * Observers receive GRANTED, DENIED or PERMANENTLY_DENIED from askPermission and GRANTED from
     * onActivityResult; a refusal seen on return from settings posts nothing.
     */
    val permissionResult: SingleLiveEvent<PermissionResult> = SingleLiveEvent()

    fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun askPermission() {
        Dexter.withActivity(activity)
            .withPermission(permission)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    DefaultApp.getTrackerController().onPermissionAsked(permissionTypeTrackingEvent, PermissionActionValue.GRANTED)
                    permissionResult.postValue(PermissionResult.GRANTED)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // A permanent denial shows the dialog that offers the settings screen with
                    // openSettingsRequestCode; an ordinary denial is tracked as DECLINED and only
                    // the feature-unavailable dialog is shown.
                    if (response.isPermanentlyDenied) {
                        showRationaleWhenDontAskAgain()
                        permissionResult.postValue(PermissionResult.PERMANENTLY_DENIED)
                    } else {
                        showFeatureIsDeactivated(PermissionActionValue.DECLINED)
                        permissionResult.postValue(PermissionResult.DENIED)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Nothing is posted here; the token goes to the rationale dialog, and the
                    // request resumes only when that dialog uses the token.
                    showRationale(token)
                }
            }).check()
    }

    private fun showRationale(token: PermissionToken) {
        PermissionUtil.showPermissionRationale(activity, rationaleResId, token)
    }

    private fun showRationaleWhenDontAskAgain() {
        PermissionUtil.showPermissionRationaleWhenDontAskAgain(
            activity,
            rationaleWhenDontAskAgainResId,
            unavailableFeatureResId,
            openSettingsRequestCode,
            permissionTypeTrackingEvent
        )
    }

    private fun showFeatureIsDeactivated(permissionActionValue: PermissionActionValue) {
        DefaultApp.getTrackerController().onPermissionAsked(permissionTypeTrackingEvent, permissionActionValue)
        PermissionUtil.showPermissionNotActivatedDialog(activity, unavailableFeatureResId)
    }

    fun onActivityResult(requestCode: Int) {
        // Any other request code is ignored, so controllers sharing an activity need distinct
        // openSettingsRequestCode values; on a match the grant state is read again, since only the
        // code is received.
        if (openSettingsRequestCode == requestCode) {
            if (checkPermission()) {
                permissionResult.postValue(PermissionResult.GRANTED)
            } else {
                // Permission is (really) denied :(
                showFeatureIsDeactivated(PermissionActionValue.DECLINED_PERMANENTLY)
            }
        }
    }
}
