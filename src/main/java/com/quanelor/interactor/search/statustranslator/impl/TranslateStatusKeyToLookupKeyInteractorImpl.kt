package com.quanelor.interactor.search.statustranslator.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor

/**
 * A status group key becomes the server's lookup key of that status; a key without one is sent as
 * it is.
 */
class TranslateStatusKeyToLookupKeyInteractorImpl : TranslateStatusKeyToLookupKeyInteractor {
    override fun execute(statusKeys: List<String>): List<String> = statusKeys.map { LOOKUP_KEYS[it] ?: it }

    companion object {
        private val LOOKUP_KEYS = mapOf(
            ListingStatusGroupType.ACTIVE.name to "A",
            ListingStatusGroupType.COMING_SOON.name to "C",
            ListingStatusGroupType.PENDING.name to "P",
            ListingStatusGroupType.SOLD.name to "S"
        )
    }
}
