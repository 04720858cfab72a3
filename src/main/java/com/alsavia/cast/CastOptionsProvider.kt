/*
 * Supplies the Cast framework's options: getCastOptions builds CastOptions holding only the
 * receiver application ID below, and getAdditionalSessionProviders returns a new empty list each
 * call.
 */
package com.alsavia.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(APP_ID)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> = arrayListOf()

    companion object {
        private const val APP_ID = "CC1AD845"
    }
}
