package com.alsavia.network.error

/**
 * Called when the user asks to try again after a failed request.
 */
fun interface OnRetryListener {
    fun onRetry()
}
