package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Writes an e-mail to the address, about the listing at this address (the subject).
 */
class ContactByEmailAction(private val activity: Activity) {
    fun startAction(email: String, address: String) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)).putExtra(Intent.EXTRA_SUBJECT, address))
    }
}
