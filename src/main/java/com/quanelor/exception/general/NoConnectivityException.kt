package com.quanelor.exception.general

import java.io.IOException

/**
 * The server could not be reached.
 */
class NoConnectivityException(message: String? = null) : IOException(message)
