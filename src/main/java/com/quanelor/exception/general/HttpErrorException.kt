package com.quanelor.exception.general

/**
 * The server answered with an HTTP error status.
 */
class HttpErrorException(val statusCode: Int, message: String? = statusCode.toString()) : Exception(message)
