/*
 * A ServiceException subtype that adds nothing, so callers can tell warnings apart by type alone.
 */
package com.quanelor.exception.service

class WarningException(code: Int, title: String?, message: String?) : ServiceException(code, title, message)
