/*
 * A generic server-reported error, told apart only by its type; code, title and message go
 * unchanged to ServiceException.
 */
package com.quanelor.exception.service

class AppErrorGenericException(code: Int, title: String?, message: String?) : ServiceException(code, title, message)
