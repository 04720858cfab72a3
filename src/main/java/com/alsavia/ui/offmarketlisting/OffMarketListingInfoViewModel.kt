/*
 * Fetches an off-market listing for a URL through the interactor on viewModelScope and publishes
 * the result, loading state and errors as LiveData. Loading is posted true before the launch and
 * false after either outcome. sellScore starts at 0 and nothing here changes it.
 */
package com.alsavia.ui.offmarketlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.interactor.listing.offmarket.offmarketlisting.GetOffMarketListingsInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

class OffMarketListingInfoViewModel(private val getOffMarketListingsInteractor: GetOffMarketListingsInteractor) : BaseViewModelZ() {
    private val _offMarketListing = MutableLiveData<OffMarketListing?>()
    val offMarketListing = _offMarketListing as LiveData<OffMarketListing?>

    private val _sellScore = MutableLiveData(0)
    val sellScore = _sellScore as LiveData<Int>

    fun initOffMarketData(url: URL) {
        loadOffMarketListingInfo(url)
    }

    private fun loadOffMarketListingInfo(url: URL) {
        _loading.postValue(true)
        viewModelScope.launch {
            when (val response = getOffMarketListingsInteractor.execute(url)) {
                is Response.Success -> {
                    // Only the last element of the returned list is kept.
                    response.value.last().let { result ->
                        handleOffMarketData(result)
                    }
                }

                is Response.Failure -> {
                    _exception.postValue(response.throwable)
                }
            }
            // Runs after both the success and failure branches, so the loading flag is cleared
            // either way.
            _loading.postValue(false)
        }
    }

    private fun handleOffMarketData(offMarketListing: OffMarketListing) {
        // The listing is posted before the empty check, so observers of an empty result receive
        // both the object and an IOException.
        _offMarketListing.postValue(offMarketListing)
        if (offMarketListing.isEmpty())
            _exception.postValue(IOException("No result to show"))
    }

}
