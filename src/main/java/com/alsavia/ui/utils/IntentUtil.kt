package com.alsavia.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.common.component.AppToast
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import org.koin.java.KoinJavaComponent

/**
 * Intents to other apps: the browser, the dialer and the e-mail app.
 */
object IntentUtil {

    /**
     * Opens the app's Facebook page.
     */
    @JvmStatic
    fun followFacebookIntent(): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(KoinJavaComponent.get<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).execute().facebookURL.orEmpty())
    )

    /**
     * Dials the number; the user still places the call.
     */
    @JvmStatic
    fun getTelIntent(phoneNumber: String?): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.orEmpty()))

    /**
     * Opens a new e-mail to the support address, its subject naming the app and its version; a
     * toast tells when no e-mail app is there.
     */
    @JvmStatic
    fun openSupportComposeEmail(activity: Activity?) {
        activity ?: return
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + DefaultApp.getSupportEmail().orEmpty()))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_email_subject, activity.getString(R.string.app_name), version))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppToast.makeText(activity, R.string.support_email_no_app, 1).show()
        }
    }

    /**
     * Opens a new e-mail, to the address when one is given, with the subject and body.
     */
    @JvmStatic
    fun openComposeEmail(activity: Activity, email: String?, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email ?: "")))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(Intent.createChooser(intent, subject))
    }

    /**
     * Opens a new SMS with the body, to the number when one is given.
     */
    @JvmStatic
    fun sendSMS(activity: Activity, body: String, phoneNumber: String?) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber ?: ""))).putExtra("sms_body", body))
    }
}
