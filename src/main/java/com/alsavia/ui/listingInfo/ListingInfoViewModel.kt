/*
 * Drives a listing info screen that pages through a list of listing summaries and loads full
 * listing details only once the bottom sheet is expanded past halfway. loadListing first builds
 * the summary list, from EnterActivityDataHolder or from the web service, and an id-to-index map,
 * then bindListing shows the listing from the detail cache, from the repository or as a summary.
 * The fields canLoadDetail, _currentListingId, listingSummaryList and its index map are shared
 * state read by navigation, button state and async callbacks. Results are published to the UI
 * through LiveData, and unread favorites are marked as read when opened.
 */
package com.alsavia.ui.listingInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor.search.results.GetListingPhotosInteractor
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.repository.FavoriteRepository
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.common.extensionfunctions.deserialize
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListingInfoViewModel(val listingInfoConfig: ListingInfoConfig, private val listingRepository: ListingRepository, private val favoriteRepository: FavoriteRepository, private val getMatrixEditLinkInteractor: GetMatrixEditLinkInteractor, private val eventTracker: AppStatsEventLoggerDispatcher, private val getListingPhotosInteractor: GetListingPhotosInteractor, private val getDaysOnMarketBannerConfigInteractor: GetDaysOnMarketBannerConfigInteractor, private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor) : BaseViewModelZ() {

	/**
	 * True only while the bottom sheet offset is above 0.5; while false, bindListing shows the
	 * summary only and bindListingSummaryData may fetch photos instead.
	 */
	private var canLoadDetail = false

	/**
	 * Set after a favorite is successfully marked read.
	 */
	var parentListingListIsDirty = false

	/**
	 * Cancelled on every new detail bind, so only a listing that stays shown for the full delay
	 * gets the delayed stats event.
	 */
	private var sendOpenListingDetailsStatsAfterDelayJob: Job? = null

	/**
	 * Direction of the last previous/next move, passed to listingsCache.add; starts as forward.
	 */
	private var isNavForward = true

	private var lastListingId: String = ""
	private val listingsCache = ListingCache()

	/*
	List of listing summaries from parent list
	 */
	private var listingSummaryList: List<ListingSummary> = emptyList()

	/*
		Index of each listing in listingSummaryList, with listing ID in key
	 */
	private val listingSummaryListIndexes: HashMap<String, Int> = HashMap()

	/**
	 * Empty until the first bindListing; async success callbacks compare against it to drop
	 * results for listings no longer shown.
	 */
	private var _currentListingId: String = ""
	val currentListingId: String
		get() = _currentListingId

	/**
	 * Ids marked read during this screen; isUnreadFavorite checks it because favoriteInfos is not
	 * updated here, so a listing is not marked twice.
	 */
	var listingIdsListToRefreshAsRead: MutableList<String> = mutableListOf<String>()

	private val _listingDetail = MutableLiveData<ListingDetail>()
	private val _listingSummary = MutableLiveData<ListingSummary>()
	private val _favoriteInfo = MutableLiveData<FavoriteInfo>()
	private val _nextListingAvailable = MutableLiveData<Boolean>()
	private val _previousListingAvailable = MutableLiveData<Boolean>()
	private val _contactAgentAvailable = MutableLiveData<Boolean>()
	private val _listingEditMatrixLink = SingleLiveEvent<String>()

	val listingDetail: LiveData<ListingDetail>
		get() = _listingDetail
	val listingSummary: LiveData<ListingSummary>
		get() = _listingSummary
	val favoriteInfo: LiveData<FavoriteInfo>
		get() = _favoriteInfo

	/*
		Button state LiveData
	 */
	val nextListingAvailable: LiveData<Boolean>
		get() = _nextListingAvailable
	val previousListingAvailable: LiveData<Boolean>
		get() = _previousListingAvailable
	val contactAgentAvailable: LiveData<Boolean>
		get() = _contactAgentAvailable

	val listingEditMatrixLink: LiveData<String>
		get() = _listingEditMatrixLink

	/**
	 * Deserialized once at construction; falls back to an empty FavoritesInfo when deserialize
	 * returns null.
	 */
	private val favoriteInfos = FavoritesInfo().deserialize() ?: FavoritesInfo()

	/**
	 * When the list comes from the parent, the callback runs synchronously before bindListing;
	 * from the web service it runs later, so it refreshes indexes and buttons for whatever listing
	 * is current by then.
	 */
	fun loadListing(listingId: String) {
		_listingEditMatrixLink.value = ""

		if (listingSummaryList.isEmpty()) {
			initListingSummaryList { listingSummaries ->
				listingSummaryList = listingSummaries
				initListingSummaryListIndexes()
				initNextButtonState()
				initPreviousButtonState()
			}
		} else {
			// Entries are only added or overwritten, never removed.
			initListingSummaryListIndexes()
		}

		bindListing(listingId)
	}

	/**
	 * Reloads even when the detail is cached or the sheet is collapsed.
	 */
	fun refreshListingDetail() {
		loadListingDetailFromRepository(_currentListingId)
	}

	private fun bindListing(listingId: String) {
		lastListingId = currentListingId
		_currentListingId = listingId
		// A null favoriteStatusType is looked up as UNDEFINED.
		_favoriteInfo.postValue(favoriteInfos.getFavorite(listingId, listingInfoConfig.favoriteStatusType
			?: FavoriteStatusType.UNDEFINED))

		initNextButtonState()
		initPreviousButtonState()

		// A cache hit binds summary and detail at once, whatever canLoadDetail is.
		val listingDetail = listingsCache.get(listingId)
		if (listingDetail == null) {
			handleMarkAsReadList(listingId)

			if (canLoadDetail) {
				loadListingDetailFromRepository(listingId)
			} else {
				// Null when the id is not in the map yet, for example while summaries are still
				// loading, and then nothing is bound.
				getListingSummary(listingId)?.let {
					bindListingSummaryData(it)
					eventTracker.onOpenListingSummary(it.buildTrackingEvent())
				}
			}
		} else {
			bindListingSummaryData(listingDetail.summary)
			bindListingDetailData(listingDetail)
			handleMarkAsReadList(listingId)
			eventTracker.onOpenListingDetails(listingDetail.summary.buildTrackingEvent())
		}
	}

	/**
	 * Only the first crossing above 0.5 triggers a load: 0.6 sets canLoadDetail and loads if
	 * uncached, a later 0.8 returns early, and 0.5 itself counts as collapsed.
	 */
	fun setBottomSheetOffset(slideOffset: Float) {
		if (slideOffset > 0.5) {
			if (canLoadDetail) {
				return
			}
			canLoadDetail = true

			val cachedList = listingsCache.get(currentListingId)

			if (cachedList == null)
				loadListingDetailFromRepository(currentListingId)
		} else {
			canLoadDetail = false
		}
	}

	/**
	 * Works only in FAVORITES mode for unread listings; free configs use the public client contact
	 * id, others the config's contactId, and nothing is sent if that id or the status type is
	 * null.
	 */
	private fun handleMarkAsReadList(listingId: String)
	{
		if (listingInfoConfig.searchMode == SearchMode.FAVORITES && isUnreadFavorite(listingId)) {
			val contactIdToUse =
				if (getCurrentApplicationConfigInteractor.execute().isFree) {
					SettingsHelper.getPublicClientContactId()
				} else {
					listingInfoConfig.contactId
				}

			if (contactIdToUse != null && listingInfoConfig.favoriteStatusType != null) {
				favoriteRepository.markFavoriteAsRead(listOf(listingId), contactIdToUse, listingInfoConfig.favoriteStatusType!!,
					success = {
						listingIdsListToRefreshAsRead.add(listingId)
						parentListingListIsDirty = true
					},
					failure = { _exception.postValue(it.exception) })
			}
		}
	}

	fun isUnreadFavorite(listingId: String) = favoriteInfos.isUnread(listingId, listingInfoConfig.favoriteStatusType
		?: FavoriteStatusType.UNDEFINED) && !listingIdsListToRefreshAsRead.contains(listingId)

	/**
	 * Requires a non-blank contactId and a non-free application config.
	 */
	fun isFavoriteBannerAvailable() = !listingInfoConfig.contactId.isNullOrBlank() && !getCurrentApplicationConfigInteractor.execute().isFree

	/**
	 * With 0 or 1 photos while collapsed, photos are fetched instead of posting; if that fetch
	 * fails nothing is posted for this summary.
	 */
	private fun bindListingSummaryData(listing: ListingSummary) {
		if (listing.photos.size <= 1 && !canLoadDetail)
			loadListingPhotos(listing)
		else {
			_listingSummary.postValue(listing)
		}
	}

	/**
	 * The copy with photos is stored back in the list, so returning to this listing posts it
	 * directly when more than one photo came back.
	 */
	private fun loadListingPhotos(listing: ListingSummary) = viewModelScope.launch {
		getListingPhotosInteractor.execute(listing.id).let { response ->
			if (response is Response.Success) {
				val listingSummaryCopy = listing.copy(photos = response.value)

				updateListingInSummaryList(listingSummaryCopy)

				_listingSummary.postValue(listingSummaryCopy)
			}
		}
	}


	/**
	 * Replaces by id and keeps order, so listingSummaryListIndexes stays valid.
	 */
	private fun updateListingInSummaryList(listing: ListingSummary) {
		listingSummaryList = listingSummaryList.map {
			if (it.id == listing.id) listing else it
		}
	}

	private fun bindListingDetailData(listing: ListingDetail) {
		_listingDetail.postValue(listing)
		sendOpenListingDetailsStatsAfterDelay(listing)
		initContactAgentButtonState(listing)
	}

	/**
	 * If the user moves on within 3000 ms, the previous job is cancelled and no delayed event
	 * fires for it.
	 */
	private fun sendOpenListingDetailsStatsAfterDelay(listing: ListingDetail) {
		sendOpenListingDetailsStatsAfterDelayJob?.cancel()
		sendOpenListingDetailsStatsAfterDelayJob = viewModelScope.launch {
			delay(SEND_OPEN_LISTING_DETAILS_STATS_DELAY)
			eventTracker.onOpenListingDetailsAfterDelay(listing.summary.buildTrackingEvent())
		}
	}

	/**
	 * Every successful result is cached, but it is bound only if its id is still current; the
	 * loading flag is cleared on both paths.
	 */
	private fun loadListingDetailFromRepository(listingId: String) {
		_loading.postValue(true)
		listingRepository.loadListingDetail(listingId, isCurrentListingOffMarket(listingId),
			success = { listingDetail ->
				listingsCache.add(listingDetail, isNavForward)
				if (listingId == _currentListingId) {
					bindListingSummaryData(listingDetail.summary)
					bindListingDetailData(listingDetail)
					eventTracker.onOpenListingDetails(listingDetail.summary.buildTrackingEvent())
				}
				_loading.postValue(false)
			},
			failure = { networkLibException ->
				_exception.postValue(networkLibException.exception)
				_loading.postValue(false)
			})
	}

	/**
	 * Treated as off market when the summary is unknown or isDetailAvailable is false or null.
	 */
	private fun isCurrentListingOffMarket(listingId: String): Boolean {
		val listingSummary = getListingSummary(listingId)

		return listingSummary?.isDetailAvailable != true
	}

	/**
	 * Binds the neighbour's summary first for immediate display; does nothing at index 0 or when
	 * the current id has no index.
	 */
	fun loadPreviousListing() {
		getListingIndex(currentListingId)?.let {
			if (it > 0) {
				isNavForward = false

				bindListingSummaryData(listingSummaryList[it - 1])
				loadListing(listingSummaryList[it - 1].id)
			}
		}
	}

	/**
	 * Does nothing at the last index or when the current id has no index.
	 */
	fun loadNextListing() {
		getListingIndex(currentListingId)?.let {
			if (it < listingSummaryList.size - 1) {
				isNavForward = true

				bindListingSummaryData(listingSummaryList[it + 1])
				loadListing(listingSummaryList[it + 1].id)
			}
		}
	}

	private fun getListingIndex(listingId: String): Int? {
		return listingSummaryListIndexes[listingId]
	}

	/**
	 * Parent data takes precedence; without it the web service is used, and the callback never
	 * runs if listingIds is null.
	 */
	private fun initListingSummaryList(listingSummariesCallback: (List<ListingSummary>) -> Unit) {
		getListingSummaryListFromParent()?.let {
			listingSummariesCallback(it)
			return
		}

		getListingSummariesFromWebService(listingSummariesCallback)
	}

	private fun getListingSummariesFromWebService(listingSummariesCallback: (List<ListingSummary>) -> Unit) {
		listingInfoConfig.listingIds?.let {
			listingRepository.loadListingSummaries(it,
				success = { listingSummaries -> listingSummariesCallback(listingSummaries) },
				failure = { error -> _exception.postValue(error.exception) }
			)
		}
	}

	private fun initListingSummaryListIndexes() {
		for (index in listingSummaryList.indices) {
			listingSummaryListIndexes[listingSummaryList[index].id] = index
		}
	}

	private fun getListingSummary(listingId: String): ListingSummary? {
		return listingSummaryListIndexes[listingId]?.let { listingSummaryList[it] }
	}

	/**
	 * The element type is erased at runtime, so the cast checks only for a List; any exception
	 * yields null and the web service is used.
	 */
	private fun getListingSummaryListFromParent(): List<ListingSummary>? {
		return when {
			EnterActivityDataHolder.hasData() -> {
				try {
					EnterActivityDataHolder.getData() as List<ListingSummary>
				} catch (exception: Exception) {
					null
				}
			}
			else                              -> null
		}
	}

	private fun initPreviousButtonState() {
		// A missing index becomes -1, so the button is disabled both for an unknown id and at
		// index 0.
		val prevListingIndex = getListingIndex(currentListingId) ?: -1
		val disable = prevListingIndex <= 0
		_previousListingAvailable.postValue(!disable)
	}

	private fun initNextButtonState() {
		// With 5 summaries, index 4 equals 5 - 1 and disables the button; a missing index of -1
		// disables it only when the list is empty.
		val nextListIngIndex = getListingIndex(currentListingId) ?: -1
		val disable = nextListIngIndex == listingSummaryList.size - 1
		_nextListingAvailable.postValue(!disable)
	}

	private fun initContactAgentButtonState(listingDetail: ListingDetail) {
		val hasAgents = listingDetail.listingAgents.isNotEmpty()
		_contactAgentAvailable.postValue(hasAgents)
	}

	/**
	 * Captures the current id before the request, so a later navigation does not change which
	 * listing the link is for.
	 */
	fun requestMatrixEditLink() = viewModelScope.launch {
		_loading.postValue(true)

		val listingId = _currentListingId

		when (val response = getMatrixEditLinkInteractor.execute(listingId)) {
			is Response.Success -> _listingEditMatrixLink.postValue(response.value)
			is Response.Failure -> _exception.postValue(response.throwable)
		}

		_loading.postValue(false)
	}

	fun getDaysOnMarketBannerConfig(): DaysOnMarketBannerConfig {
		return getDaysOnMarketBannerConfigInteractor.execute()
	}

	companion object {
		/**
		 * Milliseconds a detail must stay shown before onOpenListingDetailsAfterDelay is sent.
		 */
		private const val SEND_OPEN_LISTING_DETAILS_STATS_DELAY = 3000L
	}
}
