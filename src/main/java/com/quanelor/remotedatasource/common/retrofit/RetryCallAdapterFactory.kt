/*
 * Adds delayed retries to asynchronous Retrofit calls. The factory reads the max of a RetryPolicy
 * annotation on the endpoint, or uses a budget of 1, and wraps the next adapter in
 * RetryCallAdapter, which wraps each call in RetryingCall. On enqueue, RetryCallback checks every
 * response or failure and, while budget remains, schedules a clone of the first call on one shared
 * executor after a growing delay. Synchronous execute() is never retried.
 */
package com.quanelor.remotedatasource.common.retrofit

import com.quanelor.exception.general.HttpErrorException
import com.quanelor.exception.general.NoConnectivityException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

internal class RetryCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        private const val DEFAULT_RETRY_COUNT = 1
        private const val DEFAULT_DELAY_BEFORE_RETRY: Long = 1000
        private const val DELAY_MULTIPLICATOR_FOR_EACH_RETRY = 2

        fun create() = RetryCallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        val retry = getRetry(annotations)
        // A budget of 1 allows two attempts: the first callback has retries 0, and 0 + 1 <= 1
        // permits one retry.
        val maxRetriesCount = retry?.max ?: DEFAULT_RETRY_COUNT
        // Passing this as the factory to skip makes Retrofit return the next adapter able to
        // handle returnType, so retrying sits in front of it.
        val delegated = retrofit.nextCallAdapter(this, returnType, annotations)

        return RetryCallAdapter(delegated as CallAdapter<Any, Any>, executor, maxRetriesCount)
    }

    /**
     * Created on first use and shared by every adapter this factory instance makes; its single
     * thread runs each delayed retry.
     */
    private  val executor: ScheduledExecutorService by lazy { ScheduledThreadPoolExecutor(1) }

    private fun getRetry(annotations: Array<out Annotation>) =
        annotations
            .filterIsInstance(RetryPolicy::class.java)
            .toList()
            .getOrNull(0)

    /**
     * Codes that are retried, whether they arrive as a response or inside an HttpErrorException.
     */
    private enum class RetriableHttpStatusCode(val code: Int) {
        REQUEST_TIMEOUT(408),
        SERVICE_UNAVAILABLE(503),
        GATEWAY_TIMEOUT(504),
    }

    private class RetryingCall<R> constructor(
        private val delegated: Call<R>,
        private val executor: ScheduledExecutorService,
        private val maxRetries: Int = 0,
    ) : Call<R> {

        /**
         * Runs once, with no retry; only enqueue goes through RetryCallback.
         */
        override fun execute(): Response<R> = delegated.execute()

        override fun enqueue(callback: Callback<R>) {
            // The first callback starts at retries 0 and keeps delegated as the call that every
            // retry clones.
            delegated.enqueue(RetryCallback(delegated, callback, executor, maxRetries))
        }

        override fun isExecuted(): Boolean {
            return  delegated.isExecuted
        }

        override fun cancel() {
            delegated.cancel()
        }

        override fun isCanceled(): Boolean {
            return  delegated.isCanceled
        }

        /**
         * The copy keeps the same executor and budget, so it retries just like this call.
         */
        override fun clone(): Call<R> {
            return RetryingCall(delegated.clone(), executor, maxRetries)
        }

        override fun request(): Request {
            return  delegated.request()
        }

        override fun timeout(): Timeout {
            return  delegated.timeout()
        }

    }

    private class RetryCallAdapter<R, T>(
        private val delegated: CallAdapter<R, T>,
        private val executor: ScheduledExecutorService,
        private val maxRetries: Int = 0
    ) : CallAdapter<R, T> {

        override fun adapt(call: Call<R>): T {
            // With a budget of 0 or less the call is passed on unwrapped.
            val retryCall =  if (maxRetries > 0) RetryingCall(call, executor, maxRetries) else call
            return delegated.adapt(retryCall)
        }

        override fun responseType(): Type {
            return delegated.responseType()
        }
    }

    private class RetryCallback<T> (
        private val call: Call<T>,
        private val callback: Callback<T>,
        private val executor: ScheduledExecutorService,
        private val maxRetries: Int = 0,
        private val retries: Int = 0,
    ) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if(mustRetryRequest(response)) {
                retryCall()
            } else {
                // The caller receives the call that produced this response, which after a retry is
                // a clone and not its own call.
                callback.onResponse(call, response)
            }
        }

        override fun onFailure(call: Call<T>, error: Throwable) {
            if (mustRetryRequest(error)) {
                retryCall()
            } else {
                callback.onFailure(call, error)
            }
        }

        private fun retryCall() {
            // The next callback carries retries + 1, while the delay is still computed from the
            // current count.
            val retryCount = retries + 1
            val delay = calculateExponentialRetryDelay()

            // Cloning and enqueueing run on the executor thread once the delay has passed.
            executor.schedule( {
                val clonedCall = call.clone()
                // The chain keeps the caller's call, so a cancel on it also stops every later retry.
                if (call.isCanceled) clonedCall.cancel()
                clonedCall.enqueue(RetryCallback(call, callback, executor, maxRetries, retryCount))
            }, delay, TimeUnit.MILLISECONDS)
        }

        /**
         * Adds 2000 ms per earlier retry to the 1000 ms base, so retries 0 waits 1000 ms, 1 waits
         * 3000 ms and 2 waits 5000 ms.
         */
        private fun calculateExponentialRetryDelay(): Long  {
            val delay = DELAY_MULTIPLICATOR_FOR_EACH_RETRY * retries * DEFAULT_DELAY_BEFORE_RETRY
            return DEFAULT_DELAY_BEFORE_RETRY + delay
        }

        /**
         * With maxRetries 2, the callbacks at retries 0 and 1 retry, and the one at 2 forwards the
         * result.
         */
        private fun mustRetryRequest(response: Response<T>) =
            isRetriableHttpStatusCode(response.code()) && retries + 1 <= maxRetries

        private fun mustRetryRequest(error: Throwable) = isRetriableException(error) && retries + 1 <= maxRetries

        private fun isRetriableHttpStatusCode(statusCode: Int) =
            RetriableHttpStatusCode.values().any { retryCode -> retryCode.code == statusCode }

        /**
         * Any other Throwable goes to the caller's callback unchanged.
         */
        private fun isRetriableException(error: Throwable) =
            error is NoConnectivityException
                || (error is HttpErrorException && isRetriableHttpStatusCode(error.statusCode))
                || error is SocketTimeoutException

    }
}
