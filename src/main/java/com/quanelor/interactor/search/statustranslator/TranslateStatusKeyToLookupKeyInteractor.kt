package com.quanelor.interactor.search.statustranslator

/**
 * Translates listing status keys into the lookup keys the listing search sends.
 */
interface TranslateStatusKeyToLookupKeyInteractor {
    fun execute(statusKeys: List<String>): List<String>
}
