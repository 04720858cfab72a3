package com.alsavia.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.FetchDataError

/**
 * DEPRECATED: see BaseViewModelZ
 * Base view model that contains an error LiveData to notify the errors
 */
@Deprecated("Use BaseViewModelZ instead of BaseViewModel")
open class BaseViewModel: ViewModel() {
    /**
     * Each error reaches at most one observer once; an observer attached later does not receive an
     * earlier error.
     */
    @JvmField
    protected val _error = SingleLiveEvent<FetchDataError?>()
    val error: LiveData<FetchDataError?>
        get() = _error

    /**
     * Contains the loading state of the view model
     */
    @JvmField
    protected val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading
}
