/*
 * Hands the number to the dialer with ACTION_DIAL, which fills it in without placing the call.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quanelor.data.phone.PhoneNumber

/**
 * Opens the dialer on the number.
 */
class ContactByPhoneAction(private val activity: Activity) {
    fun startAction(phoneNumber: PhoneNumber) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.phoneNumber)))
    }
}
