/*
 * Fetches shareable email or SMS text for a set of listings, and marks favorites as read, by
 * delegating each request to a repository with success and error callbacks. A share reply's
 * subject and content are wrapped in a ShareListingData and posted to one of two event holders.
 * Any failure is posted to the inherited error live data instead.
 */
package com.alsavia.ui.search.results.viewmodel

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.alsavia.data.ShareListingData
import com.alsavia.repository.ShareListingRepository
import com.alsavia.repository.impl.FavoriteRepositoryImpl
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent

class ListingListFragmentViewModel(
    private val shareListingRepository: ShareListingRepository,
    private val favoriteRepository: FavoriteRepositoryImpl
) : BaseViewModel() {

    private val _listingPublicEmail = SingleLiveEvent<ShareListingData>()
    /**
     * Both the public SMS and the agent SMS replies land in this one holder, so a single observer
     * handles either kind.
     */
    private val _shareSmsListingData = SingleLiveEvent<ShareListingData>()

    val listingPublicEmail: SingleLiveEvent<ShareListingData>
        get() = _listingPublicEmail
    val shareSmsListingData: SingleLiveEvent<ShareListingData>
        get() = _shareSmsListingData

    /**
     * Only the listing ids are sent, and the reply's subject and content become the email payload.
     */
    fun sendGetListingPublicEmail(listings: List<ListingSummary>) {
        shareListingRepository.getEmailContentForClientAppListing(listings.map { it.id },
            { subject, content ->
                _listingPublicEmail.postValue(ShareListingData(subject, content))
            }) { error -> _error.postValue(error) }
    }

    fun sendGetListingPublicSMS(listings: List<ListingSummary>) {
        shareListingRepository.getSmsContentForClientAppListing(listings.map { it.id },
            { subject, content ->
                _shareSmsListingData.postValue(ShareListingData(subject, content))
            }) { error -> _error.postValue(error) }
    }

    /**
     * Unlike the public SMS request, this one also passes a language with the ids, yet its result
     * reaches the same SMS holder.
     */
    fun sendGetListingAgentSMS(listings: List<ListingSummary>, language: String) {
        shareListingRepository.getSmsContentForAgentAppListing(
            listings.map { it.id },
            language,
            { subject, content ->
                _shareSmsListingData.postValue(ShareListingData(subject, content))
            }) { error -> _error.postValue(error) }
    }

    fun markFavoriteAsRead(
        listingIds: List<String>, contactId: String, favoriteStatusType: FavoriteStatusType,
    ) {
        // The success callback is empty because marking favorites as read changes no state here,
        // so only failures reach the view.
        favoriteRepository.markFavoriteAsRead(
            listingIds,
            contactId,
            favoriteStatusType,
            {},
            { _error.postValue(it) })
    }

}
