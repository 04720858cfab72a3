package com.alsavia.ui.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] only propagate one event to only one observer.
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T>(defaultValue: T? = null) : MutableLiveData<T>(defaultValue) {
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * Set set the value received as a LiveData value and notify all active observers.
     *
     * @param value Value that we want to post to the observers.
     */
    override fun setValue(value: T?) {
        // Must be set before super.setValue, which notifies active observers synchronously.
        mPending.set(true)
        super.setValue(value)
    }

    /** Force update, observers will be notified even though the data hasn't changed.  */
    fun call() {
        // Sends null as an event, so observers must accept a null value.
        value = null
    }
}
