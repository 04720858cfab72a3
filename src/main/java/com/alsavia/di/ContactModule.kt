package com.alsavia.di

import android.content.Context
import com.alsavia.R
import com.quanelor.data.LabelValue
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.applicationconfig.impl.IsPortalContentClientInteractorImpl
import com.quanelor.interactor.language.GetContactLanguagesInteractor
import com.quanelor.interactor.language.impl.GetContactLanguagesInteractorImpl
import org.koin.dsl.module

/**
 * What the contact screens read besides the server: the languages a contact can be given and
 * whether the user is a client with its agent's portal content.
 */
val contactModule = module {
    factory<GetContactLanguagesInteractor> {
        val context: Context = get()
        GetContactLanguagesInteractorImpl(listOf(
            LabelValue(context.getString(R.string.contact_language_english), "en"),
            LabelValue(context.getString(R.string.contact_language_french), "fr")
        ))
    }
}
