/*
 * Returns the label-value list given at construction, the same list instance on every call.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.LabelValue
import com.quanelor.interactor.language.GetContactLanguagesInteractor

class GetContactLanguagesInteractorImpl(private val languages: List<LabelValue>) : GetContactLanguagesInteractor {
    override fun execute() = languages
}
