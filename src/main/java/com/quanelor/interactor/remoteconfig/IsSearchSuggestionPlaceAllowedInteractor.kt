package com.quanelor.interactor.remoteconfig

/**
 * Whether places (and the schools on the map) may be shown, from the remote config.
 */
interface IsSearchSuggestionPlaceAllowedInteractor {
    fun execute(): Boolean
}
