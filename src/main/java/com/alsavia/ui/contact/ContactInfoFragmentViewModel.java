/*
 * Loads one contact by id and, once it arrives, fans out to fetch its linked listings (favorites)
 * and its private notes, publishing the contact, per-status counts, unread counts and the notes
 * count through LiveData. The inherited loading flag is raised when the contact request starts. It
 * is lowered when that request fails or returns nothing, or when the pending list of follow-up
 * requests drains. Each request kind is held in its own field, so sending a new one cancels the
 * previous one of that kind. For portal content clients, a local broadcast receiver refetches the
 * linked listings when a new favorite arrives for this contact, and onCleared unregisters it.
 */
package com.alsavia.ui.contact;

import static org.koin.java.KoinJavaComponent.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.listing.favorite.FavoritesInfo;
import com.quanelor.data.search.SearchMode;
import com.quanelor.data.sortfilter.ListingSortFilter;
import com.quanelor.data.sortfilter.ListingSortFilterType;
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites;
import com.alsavia.data.Contact;
import com.alsavia.data.PrivateNote;
import com.alsavia.network.GetBrandingMsg;
import com.alsavia.network.GetBrandingMsgResponse;
import com.alsavia.network.GetContacts;
import com.alsavia.network.GetPrivateNotes;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver;
import com.alsavia.ui.common.BaseViewModel;
import com.alsavia.ui.common.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactInfoFragmentViewModel extends BaseViewModel {
    /**
     * Used only to get the LocalBroadcastManager for registering and unregistering the receiver.
     */
    private @NonNull Context mContext;
    private MutableLiveData<Contact> mContactLiveData = new MutableLiveData<>();
    /**
     * Last loaded contact; init compares its id to decide whether to refetch, and it becomes null
     * after an error or an empty result.
     */
    private Contact mContact;
    private MutableLiveData<Map<FavoriteStatusType, Integer>> mFavoriteCountByStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<Map<FavoriteStatusType, Integer>> mFavoriteUnreadCountByStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mPrivateNotesCount = new MutableLiveData<>();
    private MutableLiveData<Event> mGetBrandingMsgResponse = new MutableLiveData<>();
    private BroadcastReceiver mNewClientFavoritesBroadcastReceiver;
    // server requests
    private GetFavorites mGetFavoritesRequest;
    /**
     * Starts as an empty instance so getFavoritesInfo has a value before the first response; each
     * successful favorites response replaces it whole.
     */
    private FavoritesInfo mFavoritesInfo = new FavoritesInfo();
    private GetContacts mGetContactsRequest;
    private GetBrandingMsg mGetBrandingMsg;
    private GetPrivateNotes mGetPrivateNotes;
    /**
     * Holds only the favorites and private notes requests still in flight; the contact and
     * branding requests are never added, so they do not hold the loading flag here.
     */
    private List<GetRequest> mCurrentAsyncRequestsList;


    public ContactInfoFragmentViewModel(@NonNull Context context) {
        super();
        mCurrentAsyncRequestsList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Repeated calls with the id of the already loaded contact reuse it without a request; the
     * receiver setup runs on every call but is guarded inside.
     */
    public void init(String contactId) {
        if (mContact == null || !mContact.getId().equals(contactId)) {
            sendGetContactsRequest(contactId);
        }
        initBroadcastReceiver(contactId);
    }

    private void initBroadcastReceiver(String contactId) {
        // The receiver is created at most once per view model and keeps the contactId from the
        // call that created it, so later init calls with another id still filter on the first id.
        if (inject(IsPortalContentClientInteractor.class).getValue().execute() && mNewClientFavoritesBroadcastReceiver == null) {
            mNewClientFavoritesBroadcastReceiver = new NewFavoriteBroadcastReceiver((newFavoriteId, addedListingIds) -> {
                // Broadcasts for other contacts are ignored; a match refetches only the listing
                // counts, not the contact.
                if (contactId.equals(newFavoriteId)) { // match linked listings of current contact
                    sendGetLinkedListingsCountRequest();
                }

            });
            // Registered with the local broadcast manager, so only in-app broadcasts with this
            // action reach it until onCleared.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mNewClientFavoritesBroadcastReceiver, new IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION));
        }

    }


    /**
     * Unlike init, always sends a new request even when the same contact is loaded.
     */
    public void refreshContact(String contactId) {
        sendGetContactsRequest(contactId);
    }

    public void refreshLinkedListings() {
        sendGetLinkedListingsCountRequest();
    }

    public LiveData<Contact> getContact() {
        return mContactLiveData;
    }

    public LiveData<Map<FavoriteStatusType, Integer>> getFavoriteCountByStatus() {
        return mFavoriteCountByStatusLiveData;
    }

    public LiveData<Map<FavoriteStatusType, Integer>> getFavoritesUnreadCountByStatus(){
        return mFavoriteUnreadCountByStatusLiveData;
    }

    public LiveData<Integer> getPrivateNotesCount() {
        return mPrivateNotesCount;
    }

    public LiveData<Event> getBrandingMsgResponse() {return mGetBrandingMsgResponse;}

    public FavoritesInfo getFavoritesInfo() {
        return mFavoritesInfo;
    }

    /**
     * Cancelling first ensures only the latest contact request can deliver a response.
     */
    private void sendGetContactsRequest(String contactId) {
        _loading.postValue(true);
        cancelGetRequest(mGetContactsRequest);
        Map<String, Object> map = new HashMap<>();
        map.put(GetContacts.RequestKey.IDS.getKey(), contactId);
        map.put(GetContacts.RequestKey.LOOKUP.getKey(), GetContacts.LookupType.FULL.getKey());
        mGetContactsRequest = new GetContacts(map, new GetContacts.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorVolleyMessage) {
                mContact = null;
                mContactLiveData.postValue(null);
                _loading.postValue(false);
                return false;
            }

            @Override
            public void onResponse(GetRequest request, @NonNull List<Contact> contactList) {
                // Only the first contact is used; both follow-ups are then queued, and loading
                // stays true until processAfterAsyncRequest sees both finished.
                if (contactList.size() > 0) {
                    mContact = contactList.get(0);
                    mContactLiveData.postValue(mContact);
                    sendGetLinkedListingsCountRequest();
                    sendGetPrivateNotesRequest();
                } else {
                    // An empty result is handled like an error: contact cleared, null published,
                    // loading lowered.
                    mContact = null;
                    mContactLiveData.postValue(mContact);
                    _loading.postValue(false);
                }
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetContactsRequest);
    }

    /**
     * Requires a loaded contact, since it reads mContact's id without a null check; the language
     * key comes from the current language interactor.
     */
    public void sendGetBrandingMsg() {
        _loading.postValue(true);
        cancelGetRequest(mGetBrandingMsg);
        GetCurrentLanguageInteractor getCurrentLanguageInteractor = inject(GetCurrentLanguageInteractor.class).getValue();
        mGetBrandingMsg = new GetBrandingMsg(getCurrentLanguageInteractor.execute().getKey(), GetBrandingMsg.ContentFormat.INSTRUCTIONS,
                mContact.getId(), new GetBrandingMsg.Response() {


            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorVolleyMessage) {
                _loading.postValue(false);
                // Loading is lowered before the base error handling runs.
                return super.onResponseWithError(request, errorCode, errorMessage, errorVolleyMessage);
            }

            @Override
            public void onResponse(GetRequest request, String client, String contactId, String slug, String stage, String active, String content) {
                // A successful branding response reloads the contact, which in turn restarts the
                // listings and notes requests.
                if (mContact != null) {
                    refreshContact(mContact.getId());
                }
                _loading.postValue(false);
                // The full response is wrapped in an Event for the observing screen.
                mGetBrandingMsgResponse.postValue(new Event(new GetBrandingMsgResponse(request, client, contactId, slug, stage, active, content)));
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetBrandingMsg);
    }


    /**
     * Called only from the contact success path, where mContact has just been set, so reading its
     * id is safe from null.
     */
    private void sendGetPrivateNotesRequest() {
        cancelGetRequest(mGetPrivateNotes);
        Map<String, Object> map = new HashMap<>();
        map.put(GetPrivateNotes.RequestKey.CONTACT_ID.getKey(), mContact.getId());
        mGetPrivateNotes = new GetPrivateNotes(map, new GetPrivateNotes.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorVolleyMessage) {
                mCurrentAsyncRequestsList.remove(mGetPrivateNotes);
                processAfterAsyncRequest();
                return false;
            }

            @Override
            public void onResponse(GetRequest request, @NonNull List<PrivateNote> privateNotes) {
                mCurrentAsyncRequestsList.remove(mGetPrivateNotes);
                mPrivateNotesCount.postValue(privateNotes.size());
                processAfterAsyncRequest();
            }
        });

        // Added to the pending list before queuing so processAfterAsyncRequest cannot see an empty
        // list while this request is still out.
        mCurrentAsyncRequestsList.add(mGetPrivateNotes);
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetPrivateNotes);
    }


    private void sendGetLinkedListingsCountRequest() {
        //linked listings corresponding to the contact
        if (mContact == null) {
            return;
        }
        cancelGetRequest(mGetFavoritesRequest);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put(GetFavorites.RequestKey.CONTACT_ID.getKey(), mContact.getId());
        ListingSortFilter listingSortFilter = inject(GetDefaultListingSortFilterInteractor.class).getValue().execute(SearchMode.LINKED_LISTINGS);
        // The sort parameter is sent only when the default linked-listings sort is FavoriteDate,
        // as the type key, one space, then the direction key.
        if (listingSortFilter.getSortFilterType().equals(new ListingSortFilterType.FavoriteDate())) {
            parameters.put(GetFavorites.RequestKey.SORT_FILTER.getKey(), listingSortFilter.getSortFilterType().getKey() + " " + listingSortFilter.getDirection().getKey());
        }

        mGetFavoritesRequest = new GetFavorites(parameters, new GetFavorites.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorVolleyMessage) {
                    mCurrentAsyncRequestsList.remove(mGetFavoritesRequest);
                    // On error the count map is replaced by an empty map, while the unread map
                    // keeps its previous value.
                    mFavoriteCountByStatusLiveData.postValue(new HashMap<>());
                    processAfterAsyncRequest();
                return super.onResponseWithError(request, errorCode, errorMessage, errorVolleyMessage);
            }


            @Override
            public void onResponse(GetRequest request, FavoritesInfo favoritesInfo, int unread) {
                    mCurrentAsyncRequestsList.remove(mGetFavoritesRequest);
                    // Both count maps are rebuilt from the same new info before the pending check
                    // runs.
                    mFavoritesInfo = favoritesInfo;
                    initializeFavoriteCountByStatus(mFavoritesInfo);
                    initializeFavoriteUnreadCountByStatus(mFavoritesInfo);
                    processAfterAsyncRequest();
            }
        });
        mCurrentAsyncRequestsList.add(mGetFavoritesRequest);
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetFavoritesRequest);
    }

    /**
     * Every FavoriteStatusType value gets an entry equal to the number of listing ids for that
     * status, so observers can look up any status.
     */
    private void initializeFavoriteCountByStatus(FavoritesInfo favoritesInfo) {
        Map<FavoriteStatusType, Integer> countMap = new HashMap<>();
        for (FavoriteStatusType statusType : FavoriteStatusType.values()) {
            countMap.put(statusType, favoritesInfo.getListingIds(statusType).size());
        }
        mFavoriteCountByStatusLiveData.postValue(countMap);
    }

    /**
     * Same shape as the total counts, but sized from the unread ids per status.
     */
    private void initializeFavoriteUnreadCountByStatus(FavoritesInfo favoritesInfo) {
        Map<FavoriteStatusType, Integer> countMap = new HashMap<>();
        for (FavoriteStatusType statusType : FavoriteStatusType.values()) {
            countMap.put(statusType, favoritesInfo.getUnread(statusType).size());
        }
        mFavoriteUnreadCountByStatusLiveData.postValue(countMap);
    }

    /**
     * Trace: after the contact arrives the list holds two requests; the notes reply leaves one and
     * loading stays true; the favorites reply leaves zero and loading becomes false.
     */
    private void processAfterAsyncRequest() {
        if (mCurrentAsyncRequestsList.size() == 0) {
            _loading.postValue(false);
        }
    }


    /**
     * A null request means none of that kind has been sent yet; otherwise it is dropped from the
     * pending list and then cancelled.
     */
    protected void cancelGetRequest(GetRequest request) {
        if (request != null) {
            mCurrentAsyncRequestsList.remove(request);
        }
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregistering here pairs with the registration in initBroadcastReceiver; clearing the
        // field releases the receiver.
        if (mNewClientFavoritesBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mNewClientFavoritesBroadcastReceiver);
            mNewClientFavoritesBroadcastReceiver = null;
        }
    }
}
