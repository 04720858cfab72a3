/*
 * Contract for getting the current Realist session id and forcing a refresh.
 */
package com.quanelor.repository.realist

import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface RealistSessionIdRepository {
    suspend fun get(): RealistSessionId
    suspend fun update()
}
