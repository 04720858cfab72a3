/*
 * Holds the state for editing one contact and talks to the contact endpoints through requests
 * queued on NetworkRequestHelper. init(String) fetches a contact by id and publishes it through
 * getContact(), while init(String, OwnerInfo) builds an unsaved draft locally with no network
 * call. addContact, updateContact and deleteContact each send one request and publish the server's
 * reply as an Event on their own LiveData. The inherited _loading and _error carry progress and
 * failures for every request. deleteContact sends the id stored by init(String), so that call has
 * to come first.
 */
package com.alsavia.ui.contact.edit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.data.FetchDataError;
import com.quanelor.data.address.Address;
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.alsavia.data.Contact;
import com.alsavia.network.AddContacts;
import com.alsavia.network.AddContactsResponse;
import com.alsavia.network.DeleteContacts;
import com.alsavia.network.DeleteContactsResponse;
import com.alsavia.network.GetContacts;
import com.alsavia.network.UpdateContacts;
import com.alsavia.network.UpdateContactsResponse;
import com.alsavia.ui.common.BaseViewModel;
import com.alsavia.ui.common.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ContactEditFragmentViewModel extends BaseViewModel {

    /**
     * Observers can receive null here, because a failed fetch and an empty result both post null
     * rather than keeping the previous contact.
     */
    private MutableLiveData<Contact> mContactLiveData = new MutableLiveData();
    private AddContacts mAddContacts;
    private UpdateContacts mUpdateContacts;
    /**
     * Each reply is wrapped in an Event before posting, with one LiveData per operation, so an
     * observer can tell add, update and delete results apart.
     */
    private MutableLiveData<Event> mAddContactsResponse = new MutableLiveData();
    private MutableLiveData<Event> mUpdateContactsResponse = new MutableLiveData();
    private MutableLiveData<Event> mDeleteContactsResponse = new MutableLiveData();

    /**
     * The interactor is resolved through Koin on every call rather than held in a field, and the
     * result says whether the current user has the CONTACT_SYNC_WITH_EXTERNAL permission.
     */
    public boolean isContactSyncAvailable() {
        Lazy<IsUserFeatureAllowedInteractor> userFeature = KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class);
        return userFeature.getValue().execute(UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL);
    }

    /**
     * Reads the external-sync default from the current user's info on each call, so it reflects
     * whatever that interactor returns at call time.
     */
    public boolean contactSyncDefaultValue() {
        Lazy<GetCurrentUserInfoInteractor> currentUserInfo = KoinJavaComponent.inject(GetCurrentUserInfoInteractor.class);
        return currentUserInfo.getValue().execute().getContactExtSyncDefaultValue();
    }

    private Context mContext;

    /**
     * Kept so the next fetch can cancel a request still held here before starting its own.
     */
    private GetContacts mGetContactsRequest;

    /**
     * Either the last contact the server returned (null after a failed or empty fetch) or the
     * draft from init(String, OwnerInfo).
     */
    private Contact mContact;
    /**
     * Set only by init(String), and deleteContact sends this id, so it is null when only the draft
     * initializer ran.
     */
    private String mContactId;

    public ContactEditFragmentViewModel(@NonNull Context context) {
        mContext = context;
    }

    public void init(String id) {
        mContactId = id;
        // Skips the network round trip when the held contact already has the requested id, e.g.
        // when the fragment reattaches to the same ViewModel; otherwise it refetches.
        if (mContact == null || !mContact.getId().equals(mContactId)) {
            sendGetContactsRequest(mContactId);
        }
    }

    /**
     * Builds a draft with the placeholder id "new" from a display name and the tax billing values
     * in ownerInfo.
     */
    public void init(String name, OwnerInfo ownerInfo) {
        mContact = new Contact();
        mContact.setId("new");
        // The name is split on single spaces: "Jo" gives first and last name "Jo", while "Jo Sam
        // Lee" gives first "Jo" and last "Sam", and later words are dropped.
        String[] names = name.split(" ");
        if (names.length >= 1) {
            mContact.setFirstName(names[0]);
            mContact.setLastName(names[0]);
        }
        if (names.length >= 2) {
            mContact.setLastName(names[1]);
        }
        // Only the tax billing address, city-state and zip from ownerInfo are filled; the other
        // text fields are empty strings.
        Address address = new Address("", ownerInfo.getTaxBillingAddress(), "", ownerInfo.getTaxBillingCityState(), "", "", "", ownerInfo.getTaxBillingZip(), true);
        List<Address> addresses = new ArrayList<>();
        addresses.add(address);
        mContact.setAddresses(addresses);
        mContactLiveData.postValue(mContact);
    }

    public LiveData<Event> addContactsResponse() {
        return mAddContactsResponse;
    }

    public LiveData<Event> updateContactsResponse() {
        return mUpdateContactsResponse;
    }

    public LiveData<Event> deleteContactsResponse() {
        return mDeleteContactsResponse;
    }

    public LiveData<Contact> getContact() {
        return mContactLiveData;
    }

    private void sendGetContactsRequest(String contactId) {
        _loading.postValue(true);

        // Any earlier fetch is cancelled before the field is replaced, so at most one fetch
        // started here is tracked at a time.
        cancelGetRequest(mGetContactsRequest);

        Map<String, Object> params = new HashMap<>();
        params.put(GetContacts.RequestKey.IDS.getKey(), contactId);
        // IDS receives the single id string itself, not a list, and a FULL lookup is requested
        // with it.
        params.put(GetContacts.RequestKey.LOOKUP.getKey(), GetContacts.LookupType.FULL.getKey());

        mGetContactsRequest = new GetContacts(params, new GetContacts.Response() {
            @Override
            public void onResponse(GetRequest request, List<Contact> dataList) {
                // Only the first returned contact is used; an empty list clears the contact and
                // posts null.
                if (dataList.size() > 0) {
                    mContact = dataList.get(0);
                    mContactLiveData.postValue(mContact);
                } else {
                    mContact = null;
                    mContactLiveData.postValue(mContact);
                }
                _loading.postValue(false);
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorCodeName, String errorDescription) {
                mContact = null;
                mContactLiveData.postValue(mContact);
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, errorCodeName, errorDescription, null));
                return false;
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetContactsRequest);
    }

    /**
     * Sends the contact as a one-item list after cancelling any add still held in mAddContacts.
     * The reply carries a map of ids that succeeded and a map of ids that failed, posted together
     * as an AddContactsResponse.
     */
    public void addContact(Contact contact) {
        _loading.postValue(true);

        List<Contact> list = new ArrayList<>();
        list.add(contact);

        cancelGetRequest(mAddContacts);

        mAddContacts = new AddContacts(list, true, new AddContacts.Response() {
            @Override
            public void onResponse(GetRequest request, Map<String, String> successfulContactIdsMap, Map<String, String> errorForContactIdsMap) {
                _loading.postValue(false);
                mAddContactsResponse.postValue(new Event(new AddContactsResponse(request, successfulContactIdsMap, errorForContactIdsMap)));
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorCodeName, String errorDescription) {
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, errorCodeName, errorDescription, null));
                return false;
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mAddContacts);
    }

    /**
     * Same flow as addContact, but the reply pairs a map of successful ids with a plain list of
     * failed ids.
     */
    public void updateContact(Contact contact) {
        _loading.postValue(true);

        List<Contact> list = new ArrayList<>();
        list.add(contact);

        cancelGetRequest(mUpdateContacts);

        mUpdateContacts = new UpdateContacts(list, new UpdateContacts.Response() {
            @Override
            public void onResponse(GetRequest request, Map<String, String> successfulContactIdsMap, List<String> errorContactIds) {
                _loading.postValue(false);
                mUpdateContactsResponse.postValue(new Event(new UpdateContactsResponse(request, successfulContactIdsMap, errorContactIds)));
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorCodeName, String errorDescription) {
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, errorCodeName, errorDescription, null));
                return false;
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mUpdateContacts);
    }

    /**
     * Deletes the contact whose id was passed to init(String). force is passed unchanged to
     * DeleteContacts.
     */
    public void deleteContact(boolean force) {
        List<String> list = new ArrayList<>();

        list.add(mContactId);

        cancelGetRequest(mUpdateContacts);

        // This request lives only in a local variable, so later calls have no handle to cancel it.
        DeleteContacts deleteContacts = new DeleteContacts(list, force, new DeleteContacts.Response() {
            @Override
            public void onResponse(GetRequest request, List<String> contactIdsWithSuccess, List<String> contactIdsNotFound, List<String> contactIdsOnError) {
                _loading.postValue(false);
                // The reply splits ids into deleted, not found and failed lists.
                mDeleteContactsResponse.postValue(new Event(new DeleteContactsResponse(request, contactIdsWithSuccess, contactIdsNotFound, contactIdsOnError)));
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorCodeName, String errorDescription) {
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, errorCodeName, errorDescription, null));
                return false;
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(deleteContacts);
    }


    /**
     * Null is ignored because each request field stays null until its first call.
     */
    protected void cancelGetRequest(GetRequest request) {
        if (request != null) {
            request.cancel();
        }
    }
}
