package com.quanelor.interactor.remoteconfig

interface RemoteConfigInitializerInteractor {
    /**
     * Loads the remote config at start; false when it could not be fetched.
     */
    suspend fun execute(): Boolean
}
