package com.quanelor.remotedatasource.common.retrofit

/**
 * On a Retrofit service method: how many times a failed asynchronous call is retried.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetryPolicy(val max: Int)
