/*
 * Fills the retry dialog's message by formatting the server-error string with the exception's
 * message; it is empty while no context is attached.
 */
package com.alsavia.network.error.dialog

import com.quanelor.exception.general.HttpErrorException
import com.alsavia.R
import com.alsavia.network.error.OnRetryListener

class HttpErrorDialog(private val exception: HttpErrorException, onRetryListener: OnRetryListener) : BaseErrorWithRetryDialog(onRetryListener) {

    override val message: String
        get() = context?.getString(R.string.volley_error_server, exception.message).orEmpty()

}
