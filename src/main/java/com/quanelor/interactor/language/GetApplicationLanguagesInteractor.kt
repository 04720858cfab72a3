package com.quanelor.interactor.language

import com.quanelor.data.Language

interface GetApplicationLanguagesInteractor {
    /**
     * The languages the app can be used in.
     */
    fun execute(): List<Language>
}
