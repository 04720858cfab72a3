package com.quanelor.interactor.search.lastsearch.config

import com.quanelor.data.search.RememberLastSearchType

/**
 * Reads how the last map search is reused when the map opens.
 */
interface GetRememberLastMapSearchTypeInteractor {
    fun execute(): RememberLastSearchType
}
