package com.alsavia.ui.utils

import android.app.Activity
import android.content.Intent
import com.quanelor.data.address.Address
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper

object ServiceUtil {
    /**
     * The launch intent's extra that tells the start screens to skip the public welcome screen.
     */
    const val EXTRA_SKIP_PUBLIC_WELCOME_SCREEN = "skipPublicWelcomeScreen"

    /**
     * Starts the app again from its launcher screen in a new task, closing every screen open.
     */
    @JvmStatic
    fun restartApplication(skipPublicWelcomeScreen: Boolean, activity: Activity?) {
        activity ?: return
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_SKIP_PUBLIC_WELCOME_SCREEN, skipPublicWelcomeScreen)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /**
     * The addresses listed under the key of a server answer; entries that are not maps are skipped.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getKeyValueAsAddressesList(key: String, map: Map<*, *>): List<Address> =
        RemoteServiceUtil.toArray(map[key]).filterIsInstance<Map<*, *>>()
            .map { AddressRemoteEntityMapper().toAddress(it as Map<String, *>) }
}
