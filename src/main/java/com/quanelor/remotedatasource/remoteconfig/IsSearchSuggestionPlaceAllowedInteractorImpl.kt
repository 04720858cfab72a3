/*
 * Reads the search suggestion place flag from Firebase Remote Config.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor

class IsSearchSuggestionPlaceAllowedInteractorImpl : IsSearchSuggestionPlaceAllowedInteractor {
    /**
     * toBoolean gives true only for "true" in any letter case; any other text gives false.
     */
    override fun execute(): Boolean =
        Firebase.remoteConfig.getString(FirebaseRemoteConfigKey.SEARCH_SUGGESTION_PLACE_ALLOWED.key).toBoolean()
}
