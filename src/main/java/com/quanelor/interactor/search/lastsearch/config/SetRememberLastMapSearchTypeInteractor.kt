package com.quanelor.interactor.search.lastsearch.config

import com.quanelor.data.search.RememberLastSearchType

/**
 * Stores how the last map search is reused when the map opens.
 */
interface SetRememberLastMapSearchTypeInteractor {
    fun execute(type: RememberLastSearchType)
}
