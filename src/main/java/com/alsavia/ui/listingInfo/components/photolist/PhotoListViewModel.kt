/*
 * initPhotoList resets the selected photo to 0 only when the listing id differs from the stored
 * one. selectPhoto posts a new index, and currentPhotoIndex reads the latest value, falling back
 * to 0.
 */
package com.alsavia.ui.listingInfo.components.photolist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.listing.ListingSummary
import com.alsavia.ui.common.BaseViewModel

/**
 * View Model holding the index of the photo selected for the current listing.
 */
class PhotoListViewModel : BaseViewModel() {

    private var _photoIndex = MutableLiveData(0)
    val photoIndex: LiveData<Int>
        get() = _photoIndex

    private var currentListing = ListingSummary()

    fun initPhotoList(listing: ListingSummary) {
        // Re-initializing with the same listing keeps the current selection.
        if (listing.id == currentListing.id) {
           return
        }
        currentListing = listing
        // postValue applies the value later on the main thread, so currentPhotoIndex can briefly
        // return the old index.
        _photoIndex.postValue(0)
    }

    fun selectPhoto(photoIndex: Int) {
        _photoIndex.postValue(photoIndex)
    }

    fun currentPhotoIndex() = _photoIndex.value ?: 0
}
