package com.quanelor.exception.service

/**
 * An error the server reported, with the title and message it gave.
 */
open class ServiceException(val code: Int, val title: String?, message: String?) : Exception(message)
