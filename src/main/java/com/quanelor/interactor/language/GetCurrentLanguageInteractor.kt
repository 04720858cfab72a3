/*
 * Gives the current language; the implementation falls back to the raw key.
 */
package com.quanelor.interactor.language

import com.quanelor.data.Language

interface GetCurrentLanguageInteractor {
    fun execute(): Language
}
