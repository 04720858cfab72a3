/*
 * Returns the language list given at construction, the same list instance on every call.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor

class GetApplicationLanguagesInteractorImpl(private val languages: List<Language>) : GetApplicationLanguagesInteractor {
    override fun execute() = languages
}
