/*
 * Returns the locally stored session id while it is valid, and otherwise fetches one remotely and
 * saves it. get and update share updateSessionId, so both write their result back to local
 * storage, whether it came from the remote source or the fallback.
 */
package com.quanelor.repository.search.map.parcels.impl

import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.interactor.searchresult.RealistSessionIdException
import com.quanelor.repository.realist.RealistSessionIdRepository

class RealistSessionIdRepositoryImpl(
    private val localDataSource: RealistSessionIdLocalDataSource,
    private val remoteDataSource: RealistSessionIdRemoteDataSource
) : RealistSessionIdRepository {

    /**
     * A null from the local source and an id whose isValid returns false both lead to a refresh,
     * so a missing stored id goes straight to the remote fetch.
     */
    override suspend fun get(): RealistSessionId {
        val localSessionId = localDataSource.getSessionId()
        return if (localSessionId?.isValid() == true) {
            localSessionId
        } else {
            updateSessionId()
        }
    }

    override suspend fun update() {
        updateSessionId()
    }

    /**
     * Only RealistSessionIdException is caught here, so any other exception from the remote or
     * local source reaches the caller of get or update.
     */
    private suspend fun updateSessionId(): RealistSessionId {
        return try {
            remoteDataSource.getSessionId().also {
                localDataSource.saveSessionId(it)
            }
        } catch (e: RealistSessionIdException) {
            // On failure, store a session id that only carries the current timestamp
            RealistSessionId(System.currentTimeMillis()).also {
                // The fallback is saved as well, so later get calls reuse it for as long as its
                // isValid check passes.
                localDataSource.saveSessionId(it)
            }
        }
    }
}
