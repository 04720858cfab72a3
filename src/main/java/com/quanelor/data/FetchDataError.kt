package com.quanelor.data

/**
 * An error reported by a server fetch: the server's code and texts, and the exception when there is one.
 */
data class FetchDataError(
    val errorCode: Int,
    val errorCodeName: String?,
    val errorDescription: String?,
    val exception: Throwable?
)
