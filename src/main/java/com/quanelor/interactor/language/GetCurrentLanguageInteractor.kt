package com.quanelor.interactor.language

import com.quanelor.data.language.Language

interface GetCurrentLanguageInteractor {
    fun execute(): Language
}
