/*
 * Gives the retry dialog the network-error text, or an empty string when no context is attached.
 */
package com.alsavia.network.error.dialog

import com.alsavia.R
import com.alsavia.network.error.OnRetryListener

class NoConnectivityDialog(onRetryListener: OnRetryListener) : BaseErrorWithRetryDialog(onRetryListener) {

    override val message: String
        get() = context?.getString(R.string.volley_error_network).orEmpty()

}
