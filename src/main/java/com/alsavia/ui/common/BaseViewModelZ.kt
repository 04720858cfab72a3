package com.alsavia.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base view model that contains an exception LiveData to notify the errors
 */
open class BaseViewModelZ : ViewModel() {
    /**
     * Each exception reaches at most one observer once, so a re-attached view does not report it
     * again.
     */
    val _exception = SingleLiveEvent<Throwable?>()
    val exception: LiveData<Throwable?>
        get() = _exception

    /**
     * Contains the loading state of the view model
     */
    protected val _loading = MutableLiveData(false)
    /**
     * Starts as false until a subclass sets it.
     */
    val loading: LiveData<Boolean>
        get() = _loading
}
