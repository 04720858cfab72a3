/*
 * Loads listing summaries for a comma-separated string of MLS numbers from the repository. It
 * exposes them together with the first listing's first photo URL. Load failures are ignored, so
 * earlier values stay.
 */
package com.alsavia.ui.offmarketlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.listing.ListingSummary
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.extensionfunctions.toListingSummaries

class OffMarketMlsListingInfoViewModel(private val repository: ListingRepository) : BaseViewModelZ() {

    private val _listings = MutableLiveData<List<ListingSummary>>(emptyList())
    val listings = _listings as LiveData<List<ListingSummary>>

    private val _photo = MutableLiveData("")
    val photo = _photo as LiveData<String>

    fun setMlsListingNumbers(mlsListingNumbers: String) {
        if (mlsListingNumbers.isEmpty()) return
        // "A,B" gives ["A", "B"]; parts are not trimmed, so "A, B" keeps " B" with its leading
        // space.
        loadListings(mlsListingNumbers.split(","))
    }

    private fun updatePhoto(listings: List<ListingSummary>) {
        // With no listings, or no photos on the first one, photo keeps its previous value,
        // initially empty.
        if (listings.isEmpty() || listings.first().photos.isEmpty()) return
        val photo = listings.first().photos.first()
        _photo.postValue(photo.url)
    }

    private fun loadListings(mlsNumbers: List<String>) {
        repository.loadListingsFromMlsNumber(
            mlsNumbers,
            {
                val listingSummaries = it.toListingSummaries()
                _listings.postValue(listingSummaries)
                updatePhoto(listingSummaries)
            },
            { }
        )
    }
}
