/*
 * Opens the url with ACTION_VIEW in whichever app handles it.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the website in the browser.
 */
class OpenWebsiteAction(private val activity: Activity) {
    fun startAction(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
