/*
 * Pairs a session id with its creation time in epoch milliseconds.
 */
package com.quanelor.data.searchresult.map.realist

data class RealistSessionId(
    val creationTime: Long = 0L,
    val sessionId: String = ""
) {
    companion object {
        private const val EXPIRATION_DELAY = 28_800_000
    }

    fun isValid(): Boolean {
        // 28,800,000 ms is eight hours, so the default creationTime of 0 always counts as expired.
        return System.currentTimeMillis() - creationTime < EXPIRATION_DELAY && sessionId.isNotBlank()
    }
}
