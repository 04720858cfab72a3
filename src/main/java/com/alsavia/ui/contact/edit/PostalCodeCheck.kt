package com.alsavia.ui.contact.edit

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import org.koin.java.KoinJavaComponent

/**
 * Postal codes are Canadian (letters and digits) in the Canadian app, numbers elsewhere.
 */
fun isCanadianPostalCodeCheck(): Boolean =
    KoinJavaComponent.get<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).execute().isCanada
