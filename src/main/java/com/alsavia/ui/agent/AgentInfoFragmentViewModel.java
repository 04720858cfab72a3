/*
 * Backs an agent detail screen. It loads one agent by agent id or board profile id, and once the
 * agent arrives it may request a count of buyer-side listings. For free configurations with a
 * complete public login, it can also track the unread count of suggestions from the user's agent
 * and refresh it on new-favorite broadcasts. It can add a member to contacts. Results reach the
 * screen through LiveData fields, and the inherited _loading flag brackets the agent load.
 * Requests and the broadcast receiver it creates are canceled or unregistered in onCleared.
 */
package com.alsavia.ui.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quanelor.data.agent.Agent;
import com.quanelor.data.agent.AgentListingConfig;
import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.listing.favorite.FavoritesInfo;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupKt;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites;
import com.quanelor.remotedatasource.getrequests.listings.GetListingIds;
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon;
import com.alsavia.data.Contact;
import com.alsavia.network.AddContacts;
import com.alsavia.network.GetAgents;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver;
import com.alsavia.ui.common.BaseViewModel;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.controller.badge.BadgeController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AgentInfoFragmentViewModel extends BaseViewModel {

	/**
	 * Holds the loaded agent, or null when the lookup returned no agent or failed.
	 */
	private final MutableLiveData<Agent> mAgentLiveData = new MutableLiveData<>();
	/**
	 * Set to 0 whenever the suggestions count cannot be fetched or the fetch fails.
	 */
	private final MutableLiveData<Integer> mAgentSuggestionsUnreadCount = new MutableLiveData<>();
	private final MutableLiveData<Integer> mBuyerSideListingsCount = new MutableLiveData<>();
	/**
	 * Receives the id returned for the added contact, or null on error.
	 */
	private final MutableLiveData<String> mAddMemberToContacts = new MutableLiveData<>();
	/**
	 * Holds the most recent agent request, so the next load and onCleared can cancel it.
	 */
	private GetAgents mGetAgentsRequest;
	/**
	 * Tracks the buyer-side requests still in flight; each one removes itself in its own callback.
	 */
	private final List<GetRequest> mCurrentAsyncRequestsList = new ArrayList<>();
	private final Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
	/**
	 * Holds the last agent loaded, which lets init skip a reload for the same id.
	 */
	private Agent mAgent;
	private BroadcastReceiver mMyAgentSuggestionsBroadcastReceiver;

	// Whether the requested id is a board profile id rather than an agent id
	private boolean isBoardProfileId = false;

	/**
	 * The flag is stored before the early return. The skip check compares agentId with the loaded
	 * agent's getId() whatever the flag says, so a matching id reuses the cached agent and any
	 * other id starts a new request.
	 */
	public void init(@NonNull String agentId, boolean isBoardProfileId) {
		this.isBoardProfileId = isBoardProfileId;

		if (mAgent != null && mAgent.getId().equals(agentId))
			return;
		sendGetAgentsRequest(agentId);
	}

	public LiveData<Agent> getAgent() {
		return mAgentLiveData;
	}

	public LiveData<Integer> getAgentSuggestionsUnreadCount() {
		return mAgentSuggestionsUnreadCount;
	}

	public LiveData<Integer> getBuyerSideCount() {
		return mBuyerSideListingsCount;
	}

	public LiveData<String> getAddMemberToContactsReturnedId() {
		return mAddMemberToContacts;
	}

	/**
	 * Only acts for a free configuration with complete public login info. The null check keeps
	 * repeated calls from registering a second receiver. Each NewFavoriteBroadcast refreshes the
	 * unread suggestions count.
	 */
	public void initMyAgentSuggestionsBroadcastReceiver() {

		if (getCurrentApplicationConfigInteractor.getValue().execute().isFree() && SettingsHelper.hasCompletePublicLoginInfos()) {
			if (mMyAgentSuggestionsBroadcastReceiver == null) {
				mMyAgentSuggestionsBroadcastReceiver = new NewFavoriteBroadcastReceiver((favoriteId, favoriteStatusType) -> {
					sendGetLinkedListingsCountRequest();
				});

				LocalBroadcastManager.getInstance(KoinJavaComponent.inject(Context.class).getValue())
						.registerReceiver(mMyAgentSuggestionsBroadcastReceiver, new IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION));
			}
		}
	}

	private void sendGetAgentsRequest(String agentId) {
		_loading.postValue(true);
		// Any earlier agent request is canceled before the new one replaces it in
		// mGetAgentsRequest.
		cancelGetRequest(mGetAgentsRequest);

		Map<String, Object> criteria = new HashMap<>();
		// The flag chooses which criteria key carries the id, and the FULL lookup type is always
		// requested.
		if (isBoardProfileId) {
			criteria.put(GetAgents.RequestKey.BOARD_ID.getKey(), agentId);
		} else {
			criteria.put(GetAgents.RequestKey.ID.getKey(), agentId);
		}
		criteria.put(GetAgents.RequestKey.LOOKUP.getKey(), GetAgents.LookupType.FULL.getKey());

		mGetAgentsRequest = new GetAgents(criteria, new GetAgents.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
				// On error the cached agent is cleared, null is posted, and loading ends.
				// Returning false leaves the error unclaimed by this handler.
				mAgent = null;
				mAgentLiveData.postValue(mAgent);
				_loading.postValue(false);
				return false;
			}

			@Override
			public void onResponse(GetRequest request, List<Agent> agents) {
				// Only the first agent in the list is used. The buyer-side count is requested
				// after the agent is posted, and only when isBuyerSideAvailable allows it.
				if (agents.size() > 0) {
					mAgent = agents.get(0);
					mAgentLiveData.postValue(mAgent);
					if (isBuyerSideAvailable()) {
						requestBuyerSideListings(mAgent.getBoardId());
					}
				} else {
					mAgent = null;
					mAgentLiveData.postValue(mAgent);
				}
				_loading.postValue(false);
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetAgentsRequest);
	}

	/**
	 * Requires the DISPLAY_AGENT_BUYER_SIDE permission and a non-free configuration, which is the
	 * opposite of the free-only condition on suggestions.
	 */
	public boolean isBuyerSideAvailable() {
		return KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class).getValue().execute(UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE)
				&& !getCurrentApplicationConfigInteractor.getValue().execute().isFree();
	}

	/**
	 * Wraps the single board id in a list. The config's status groups are turned into status keys,
	 * and those are then turned into lookup keys by the injected interactor before they go into
	 * the criteria.
	 */
	public static Map<String, Object> getAgentListingsCriteria(String agentBoardId, AgentListingConfig listingConfig) {
		List<String> agentIdsList = new ArrayList<>();
		agentIdsList.add(agentBoardId);

		Map<String, Object> criteria = new HashMap<>();
		criteria.put(GetListingsCommon.RequestKey.AGENT_BOARD_IDS.getKey(), agentIdsList);

		Lazy<TranslateStatusKeyToLookupKeyInteractor> translateStatusKeyToLookupKeyInteractor = KoinJavaComponent.inject(TranslateStatusKeyToLookupKeyInteractor.class);
		List<String> statusLookupKeys = ListingStatusGroupKt.toStatusKeys(listingConfig.getGroups());
		criteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), translateStatusKeyToLookupKeyInteractor.getValue().execute(statusLookupKeys));

		return criteria;
	}

	/**
	 * Same board-id list as above, with the fixed LISTING_OR_SELLING value "s" instead of
	 * statuses.
	 */
	public static Map<String, Object> getAgentBuyerSideCriteria(String agentBoardId) {
		List<String> agentIdsList = new ArrayList<>();
		agentIdsList.add(agentBoardId);

		Map<String, Object> criteria = new HashMap<>();
		criteria.put(GetListingsCommon.RequestKey.AGENT_BOARD_IDS.getKey(), agentIdsList);
		criteria.put(GetListingsCommon.RequestKey.LISTING_OR_SELLING.getKey(), "s");

		return criteria;
	}

	/**
	 * Fetches favorites for the public client contact and counts only the unread SUGGESTED
	 * entries. For example, 3 unread suggestions update the badge to 3 and post 3. Outside free
	 * mode with complete login, 0 is posted and nothing is sent.
	 */
	public void sendGetLinkedListingsCountRequest() {
		if (getCurrentApplicationConfigInteractor.getValue().execute().isFree() && SettingsHelper.hasCompletePublicLoginInfos()) {
			HashMap<String, Object> criteria = new HashMap<>();
			criteria.put(GetFavorites.RequestKey.CONTACT_ID.getKey(), SettingsHelper.getPublicClientContactId());
			GetFavorites getFavorites = new GetFavorites(criteria, new GetFavorites.Response() {
				@Override
				public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
					// Posts 0, then defers to the superclass for the rest of the error handling.
					mAgentSuggestionsUnreadCount.postValue(0);
					return super.onResponseWithError(request, errorCode, errorTitle, errorMessage);
				}

				@Override
				public void onResponse(GetRequest request, @NonNull FavoritesInfo favoritesInfo, int timestamp) {
					int suggestedCount = favoritesInfo.getUnread(FavoriteStatusType.SUGGESTED).size();
					BadgeController.getInstance().getMyAgentSuggestedBadgeController().updateCount(suggestedCount, false);
					mAgentSuggestionsUnreadCount.postValue(suggestedCount);
				}
			});
			NetworkRequestHelper.getInstance().addToRequestQueue(getFavorites);
		} else {
			mAgentSuggestionsUnreadCount.postValue(0);
		}
	}

	protected void cancelGetRequest(GetRequest requestToCancel) {
		if (requestToCancel != null)
			requestToCancel.cancel();
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		cancelGetRequest(mGetAgentsRequest);
		for (GetRequest request : mCurrentAsyncRequestsList)
			cancelGetRequest(request);
		mCurrentAsyncRequestsList.clear();
		// Unregister the broadcast receiver when the onCleared EP gets called.
		if (mMyAgentSuggestionsBroadcastReceiver != null) {
			LocalBroadcastManager.getInstance(KoinJavaComponent.inject(Context.class).getValue()).unregisterReceiver(mMyAgentSuggestionsBroadcastReceiver);
			// Nulling the receiver means a later initMyAgentSuggestionsBroadcastReceiver call
			// would register a new one.
			mMyAgentSuggestionsBroadcastReceiver = null;
		}
	}

	private void requestBuyerSideListings(@NonNull String agentBoardId) {

		GetListingIds getListingsCount = new GetListingIds(getAgentBuyerSideCriteria(agentBoardId), new GetListingIds.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle,
											   @Nullable String errorMessage) {
				// This uses setValue instead of postValue, and LiveData only allows setValue on
				// the main thread, so this relies on the callback arriving there.
				mBuyerSideListingsCount.setValue(0);
				mCurrentAsyncRequestsList.remove(request);
				return true; //we make sure to not display a popup because this request failed
			}

			@Override
			public void onResponse(GetRequest request, List<String> listingIds, int totalCounter, int timestamp) {
				// The count is listingIds.size(), the number of ids actually returned, not
				// totalCounter.
				mBuyerSideListingsCount.setValue(listingIds.size());
				mCurrentAsyncRequestsList.remove(request);
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(getListingsCount);
		// The request is tracked after it is queued, so onCleared can cancel it until its callback
		// removes it.
		mCurrentAsyncRequestsList.add(getListingsCount);

	}


	/**
	 * Adds a single contact. On success, posts the id that idsFromRealEmailMap maps from the
	 * contact's own id, which is null if that key is absent.
	 */
	public void sendAddMemberToContactsRequest(Contact contactToAdd) {

		AddContacts contacts = new AddContacts(Collections.singletonList(contactToAdd), true, new AddContacts.Response() {

			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
				// Posts null so observers can tell that the add failed, then leaves the rest of
				// the handling to the superclass.
				mAddMemberToContacts.postValue(null);
				return super.onResponseWithError(request, errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, String> idsFromRealEmailMap, Map<String, String> data) {
				mAddMemberToContacts.postValue(idsFromRealEmailMap.get(contactToAdd.getId()));
			}
		});

		NetworkRequestHelper.getInstance().addToRequestQueue(contacts);
	}

}
