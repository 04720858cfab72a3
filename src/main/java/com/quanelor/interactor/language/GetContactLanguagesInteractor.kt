package com.quanelor.interactor.language

import com.quanelor.data.LabelValue

interface GetContactLanguagesInteractor {
    /**
     * The languages a contact can be given: the value is the language's key ("en", "fr").
     */
    fun execute(): List<LabelValue>
}
