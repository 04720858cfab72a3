/*
 * Keeps a cached set of favorites for search results and keeps it in step with edits.
 * loadFavorites fills the cache either from the local database or from a queued network request.
 * updateFavorite sends a status change and, on success, patches the cache in place rather than
 * reloading it. loadFavoriteStatusType should run before updateFavorite, because the stored status
 * is sent as the old status and decides whether the cache adds, updates or removes an entry. A
 * counter live data is bumped when callers ask for it, telling observers to fetch listings again.
 */
package com.alsavia.ui.search.results.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites
import com.alsavia.database.DatabaseHelper
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.FavoritesUtil

class SearchResultFavoritesViewModel(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : BaseViewModelZ() {

    private val _favoritesInfo = MutableLiveData<FavoritesInfo>()
    val favoritesInfo: LiveData<FavoritesInfo> get() = _favoritesInfo
    private val _favoriteStatusType = MutableLiveData<FavoriteStatusType?>()
    val favoriteStatusType: LiveData<FavoriteStatusType?> get() = _favoriteStatusType
    /**
     * The counter starts at 0. Each bump gives a new value, so observers get an emission every
     * time a refetch is requested.
     */
    private val _triggerGetListing = MutableLiveData(0)
    val triggerGetListing: LiveData<Int> get() = _triggerGetListing

    fun initializeFavorite(favoriteInfo: FavoritesInfo) =
        _favoritesInfo.postValue(favoriteInfo)

    fun loadFavorites(
        triggerGetListing: Boolean = false,
        sortFilter: ListingSortFilter,
        contactId: String? = null,
    ) {
        // FavoritesUtil picks the source, and contactId is used only on the remote path.
        if (FavoritesUtil.isLocalFavorites()) {
            loadLocalFavorites(triggerGetListing, sortFilter)
        } else {
            loadRemoteFavorites(triggerGetListing, sortFilter, contactId)
        }
    }

    private fun loadLocalFavorites(
        triggerGetListing: Boolean, sortFilter: ListingSortFilter
    ) {
        // Get favorites locally
        val favorites = DatabaseHelper.getInstance().getFavorites(FavoriteStatusType.FAVORITE, sortFilter)
        // Each local row gets a fixed FAVORITE status, because the database query asks for that
        // status only.
        val listFavoritesInfo: List<FavoriteInfo> = favorites.map {
            FavoriteInfo(
                it,
                true,
                FavoriteStatusType.FAVORITE,
                null,
                ""
            )
        }
        _favoritesInfo.postValue(FavoritesInfo(listFavoritesInfo))

        if (triggerGetListing) performTriggerGetListing()
    }

    private fun loadRemoteFavorites(
        triggerGetListing: Boolean,
        sortFilter: ListingSortFilter,
        contactId: String?,
    ) {
        // The contact id key may be written twice, and an explicit contactId overwrites the free
        // config's own id.
        val extras = hashMapOf<String, Any>()
        // A free config sends its own contact id when its public login info is complete.
        if (getCurrentApplicationConfigInteractor.execute().isFree && SettingsHelper.hasCompletePublicLoginInfos()) {
            extras[GetFavorites.RequestKey.CONTACT_ID.key] =
                SettingsHelper.getPublicClientContactId()
        }
        // An agent's client: its favorites.
        contactId?.let { extras[GetFavorites.RequestKey.CONTACT_ID.key] = it }

        // Only a favorite-date sort reaches the server, as its key and its direction key joined by
        // a space. Other sort types send no sort at all.
        if (sortFilter.sortFilterType is ListingSortFilterType.FavoriteDate) {
            extras[GetFavorites.RequestKey.SORT_FILTER.key] =
                sortFilter.sortFilterType.key + " " + sortFilter.direction.key
        }

        // Only onResponse is overridden, so only a successful reply updates the cache and may fire
        // the trigger.
        val updateFavoritesRequest = GetFavorites(
            extras,
            object : GetFavorites.Response() {
                override fun onResponse(
                    request: GetRequest,
                    pFavoritesInfo: FavoritesInfo,
                    resultsNumber: Int
                ) {
                    _favoritesInfo.postValue(pFavoritesInfo)
                    if (triggerGetListing) performTriggerGetListing()
                }
            })

        // The call returns at once, and the favorites arrive later through the response callback.
        NetworkRequestHelper.getInstance().addToRequestQueue(updateFavoritesRequest)
    }

    /**
     * Posts the current count plus one, so 2 becomes 3.
     */
    private fun performTriggerGetListing() =
        _triggerGetListing.postValue(_triggerGetListing.value?.inc())

    /**
     * Returns false while nothing has been loaded yet.
     */
    fun isFavorite(listing: ListingSummary): Boolean = _favoritesInfo.value?.isFavorite(listing.id) ?: false

    fun loadFavoriteStatusType(listing: ListingSummary) {
        // Set at once, so that updateFavorite right after sends it as the old status; null when
        // nothing is loaded yet or the listing is not among the loaded favorites.
        _favoriteStatusType.value = _favoritesInfo.value?.getFavorite(listing.id)?.statusType
    }

    /**
     * A null new status means removal, as updateFavoriteStatusLocalCache shows. The old status
     * sent is whatever loadFavoriteStatusType last stored.
     */
    fun updateFavorite(
        activity: Activity,
        listings: List<ListingSummary>,
        newFavoriteStatusType: FavoriteStatusType?,
        triggerGetListing: Boolean,
        contactId: String? = null
    ) {
        // The contact given, else in a free config the public client contact id, otherwise null.
        // Errors are ignored, so the cache and the trigger change only on success.
        FavoritesUtil.updateFavorite(
            activity,
            listings,
            contactId ?: if (getCurrentApplicationConfigInteractor.execute().isFree) SettingsHelper.getPublicClientContactId() else null,
            _favoriteStatusType.value,
            newFavoriteStatusType,
            object : FavoritesUtil.OnFavoriteActionCallback {
                override fun onSuccess(changedListingIds: List<String>) {
                    updateFavoriteStatusLocalCache(changedListingIds, newFavoriteStatusType, triggerGetListing)
                }

                override fun onError() {
                }
            })
    }

    private fun updateFavoriteStatusLocalCache(
        changedListingIds: List<String>,
        newFavoriteStatusType: FavoriteStatusType?,
        triggerGetListing: Boolean
    ) {
        // Starts from an empty FavoritesInfo when nothing is loaded, and otherwise edits the
        // cached object in place. The local name shadows the field, which is why the post below
        // uses this.
        val _favoritesInfo = _favoritesInfo.value ?: FavoritesInfo()
        // A missing old status counts as UNDEFINED. For example, old null with new FAVORITE adds
        // an entry, old FAVORITE with new null removes it, and old FAVORITE with another non-null
        // status updates it.
        val oldStatusType = _favoriteStatusType.value ?: FavoriteStatusType.UNDEFINED

        changedListingIds.forEach {
            if (newFavoriteStatusType == null) {
                // if the listing was marked as favorite before, then remove it
                _favoritesInfo.remove(it, oldStatusType)
            } else {
                // if the listing doesn't exist in favorites, then add it
                if (oldStatusType == FavoriteStatusType.UNDEFINED) _favoritesInfo.add(
                    it, newFavoriteStatusType
                )
                // update favourite status
                else _favoritesInfo.update(it, oldStatusType, newFavoriteStatusType)
            }
        }

        // The same object is posted back so observers are notified of the in-place edits.
        this._favoritesInfo.postValue(_favoritesInfo)
        // The new status becomes the old status for a following update of the same listing.
        _favoriteStatusType.postValue(newFavoriteStatusType)

        if (triggerGetListing) performTriggerGetListing()
    }
}
