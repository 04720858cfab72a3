/*
 * Local store for a realist session ID, whose read may return null.
 */
package com.quanelor.datasource.local.realist

import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface RealistSessionIdLocalDataSource {
  fun getSessionId(): RealistSessionId?
  fun saveSessionId(sessionId: RealistSessionId)
}
