/*
 * Builds a Locale from the lowercased language key. The country is "CA" when the current app
 * config is Canadian and "US" otherwise, looked up through Koin on every call.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.Language
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import java.util.Locale
import org.koin.java.KoinJavaComponent

fun Language.toLocale(): Locale {
    val country = if (KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value.execute().isCanada) "CA" else "US"
    return Locale(key.lowercase(), country)
}
