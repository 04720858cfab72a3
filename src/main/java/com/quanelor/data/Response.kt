package com.quanelor.data

/**
 * The result of a call that can fail: the value on success, the cause on failure.
 */
sealed class Response<out T> {
    data class Success<out T>(val value: T) : Response<T>()
    data class Failure(val throwable: Throwable) : Response<Nothing>()
}
