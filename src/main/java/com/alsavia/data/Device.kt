/*
 * Reports facts about the device it runs on: phone or tablet kind, Android ID and build strings,
 * reading a Context injected through Koin.
 */
package com.alsavia.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent.inject

object Device {
    enum class Type {
        PHONE,
        TABLET
    }

    private fun getContext() : Context = inject<Context>(Context::class.java).value

    /**
     * deviceType and deviceIdentifier are both set when the object initializes, so Koin must
     * already supply a Context the first time Device is used.
     */
    private val deviceType : Type = if (UIUtil.isTablet(getContext().resources)) Type.TABLET else Type.PHONE
    fun getDeviceTypeName() : String = if (deviceType == Type.PHONE) "android_phone" else "android_tablet"
    @SuppressLint("HardwareIds")
    val deviceIdentifier: String = Settings.Secure.getString(
        getContext().contentResolver,
        Settings.Secure.ANDROID_ID
    )
    /**
     * Joined as manufacturer, space, product, then the model in parentheses.
     */
    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.PRODUCT + " (" + Build.MODEL + ")"

    val deviceOSVersion: String
        get() = Build.VERSION.RELEASE

    val deviceHardware: String
        get() = Build.MODEL
}
