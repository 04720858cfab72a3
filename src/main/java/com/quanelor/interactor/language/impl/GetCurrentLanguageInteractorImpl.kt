package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor

/**
 * The app language whose key is the chosen one; a key the app has no language for is still
 * returned, labelled with itself.
 */
class GetCurrentLanguageInteractorImpl(
    private val languageKey: () -> String,
    private val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor
) : GetCurrentLanguageInteractor {
    override fun execute(): Language = languageKey().let { key ->
        getApplicationLanguagesInteractor.execute().firstOrNull { it.key.equals(key, ignoreCase = true) } ?: Language(key, key)
    }
}
