/*
 * Edits one contact or creates a new one, either blank or prefilled from off market owner info,
 * through a form of text fields, dropdowns, phone and date lists, and child fragments for emails
 * and addresses. Arguments built by newInstance are read in onCreate, and onCreateView then
 * prepares every widget before wiring the view model, whose contact LiveData fills the form
 * through bindContactDetails. Saving copies the form into mContact, validates it, and asks the
 * view model to add or update it. Loading, error, add, update and delete results come back through
 * LiveData observers, which toggle the menu and report outcomes to the parent through
 * OnProfileEditFragmentEventListener.
 */
package com.alsavia.ui.contact.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core.DataUtil;
import com.quanelor.data.LabelValue;
import com.quanelor.data.address.Address;
import com.quanelor.data.common.Email;
import com.quanelor.data.importantdate.ImportantDate;
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo;
import com.quanelor.data.phone.PhoneNumber;
import com.quanelor.data.user.FollowUpType;
import com.quanelor.interactor.language.GetContactLanguagesInteractor;
import com.quanelor.interactor.user.current.GetTeamInfoInteractor;
import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.databinding.ContactEditFragBinding;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.AddContactsResponse;
import com.alsavia.network.DeleteContactsResponse;
import com.alsavia.network.UpdateContactsResponse;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.FollowUpTypeDropdownAdapter;
import com.alsavia.ui.common.GenderExposedDropdownMenuAdapter;
import com.alsavia.ui.common.LanguageExposedDropdownMenuAdapter;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.profile.ImportantDatesEditRecyclerViewAdapter;
import com.alsavia.ui.profile.OnProfileEditFragmentEventListener;
import com.alsavia.ui.profile.PhonesEditRecyclerViewAdapter;
import com.alsavia.ui.utils.ContactsDeleteWarningsManager;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import static org.koin.java.KoinJavaComponent.inject;

public class ContactEditFragment extends BaseFragment {
    /**
     * Placeholder id given to a contact that has not been saved yet, and also the key under which
     * the add response maps it to its server id, so both uses must stay equal.
     */
    public static final String DEFAULT_NEW_CONTACT_ID = "new";
    //*********************************************
    // region DECLARATIONS
    //*********************************************
    private Menu mActionMenu;
    /**
     * View binding for the form; created in onCreateView and read by nearly every method, so
     * widget access only works once the view exists.
     */
    private ContactEditFragBinding mBinding;
    /**
     * Null or non-empty: newInstance stores the id only when it is non-empty, so a missing
     * argument means a new contact.
     */
    private String mContactId;
    private boolean mIsCancelButtonVisible;
    /**
     * Set in onAttach and cleared in onDetach, so every use checks it for null before reporting to
     * the parent.
     */
    private OnProfileEditFragmentEventListener mCallback;
    /**
     * Null until the view model delivers a contact or the first save builds one, and
     * observeLoading uses that null to decide whether to hide the form.
     */
    private Contact mContact;
    /**
     * Keyword subset chosen in the keywords dialog, replaced on each toggle and by
     * bindKeywordsExposedDropdownMenu.
     */
    private List<String> mSelectedKeywords = new ArrayList<>();
    /**
     * Starts as an empty FollowUpType, so a contact saved without a pick still gets a non-null
     * follow-up type.
     */
    private FollowUpType mSelectedFollowUpType = new FollowUpType();
    /**
     * Both stay null until the user picks an entry or a contact is bound, and
     * saveDataToContactObject then leaves the contact's gender and language unchanged.
     */
    private LabelValue mSelectedLanguage, mSelectedGender;
    private ContactEditFragmentViewModel mViewModel;
    private OwnerInfo mOffMarketOwnerInfo;
    private String mOffMarketContactName;
    /**
     * Resolved through Koin on first getValue; follow-up types and keywords both come from the
     * team info it returns.
     */
    private final Lazy<GetTeamInfoInteractor> getTeamInfoInteractorLazy = inject(GetTeamInfoInteractor.class);
    /**
     * Evaluated when the fragment object is constructed, so team info is read before onCreate and
     * kept for the life of this instance.
     */
    List<String> mTeamKeywords = getTeamInfoInteractorLazy.getValue().get().getKeywords();
    //*********************************************
    // endregion
    //*********************************************

    //*********************************************
    // region SETUP
    //*********************************************

    /**
     * Instantiate a new instance of {@link ContactEditFragment}.
     *
     * @param isCancelButtonVisible Flag to determine the visibility of cancel button
     */
    public static ContactEditFragment newInstance(boolean isCancelButtonVisible) {
        // No contact id and no off market data, which opens an empty form for a new contact.
        return newInstance(null, null, isCancelButtonVisible);
    }

    /**
     * Instantiate a new instance of {@link ContactEditFragment}.
     *
     * @param offMarketContactName Name of the off market contact.
     * @param offMarketOwnerInfo   Owner info of the off market contact.
     */
    public static ContactEditFragment newInstance(@Nullable String offMarketContactName, @Nullable OwnerInfo offMarketOwnerInfo, boolean isCancelButtonVisible) {
        // Passes a null contact id, so the form creates a contact, prefilled when both name and
        // owner info are given.
        return newInstance(offMarketContactName, offMarketOwnerInfo, null, isCancelButtonVisible);
    }

    /**
     * Instantiate a new instance of {@link ContactEditFragment}.
     *
     * @param contactId            Contact ID
     * @param isCancelButtonVisible Flag to determine the visibility of cancel button
     */
    public static ContactEditFragment newInstance(String contactId, boolean isCancelButtonVisible) {
        // A non-empty id puts the form in update mode; an empty id falls back to create mode.
        return newInstance(null, null, contactId, isCancelButtonVisible);
    }

    /**
     * Instantiate a new instance of {@link ContactEditFragment}.
     *
     * @param offMarketContactName Name of the off market contact.
     * @param offMarketOwnerInfo   Owner info of the off market contact.
     * @param contactId            Contact ID
     * @param isCancelButtonVisible Flag to determine the visibility of cancel button
     */
    public static ContactEditFragment newInstance(@Nullable String offMarketContactName, @Nullable OwnerInfo offMarketOwnerInfo, String contactId, boolean isCancelButtonVisible) {
        ContactEditFragment fragment = new ContactEditFragment();
        Bundle bundle = new Bundle();
        // An empty id is left out of the bundle, so onCreate reads null and every later check
        // treats the form as new.
        if (!TextUtils.isEmpty(contactId)) {
            bundle.putString(ArgumentKey.CONTACT_ID.getKey(), contactId);
        }
        // Name and owner info are stored only as a pair; with either one null, neither is stored
        // and no off market prefill happens.
        if (offMarketOwnerInfo != null && offMarketContactName != null) {
            bundle.putSerializable(ArgumentKey.OFF_MARKET_OWNER_INFO.getKey(), offMarketOwnerInfo);
            bundle.putSerializable(ArgumentKey.OFF_MARKET_CONTACT_NAME.getKey(), offMarketContactName);
        }

        // Always stored, so onCreate reads an explicit value; without it getBoolean would default
        // to false.
        bundle.putBoolean(ArgumentKey.IS_CANCEL_BUTTON_VISIBLE.getKey(), isCancelButtonVisible);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called and the save, delete and cancel items to
        // appear.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // Without arguments all four fields keep their defaults, which behaves like a blank new
        // contact with no cancel button.
        if (arguments != null) {
            mContactId = arguments.getString(ArgumentKey.CONTACT_ID.getKey());
            mIsCancelButtonVisible = arguments.getBoolean(ArgumentKey.IS_CANCEL_BUTTON_VISIBLE.getKey());
            // getSerializable returns null when the key is absent, which is how a non off market
            // contact is recognised.
            mOffMarketOwnerInfo = (OwnerInfo) arguments.getSerializable(ArgumentKey.OFF_MARKET_OWNER_INFO.getKey());
            mOffMarketContactName = arguments.getString(ArgumentKey.OFF_MARKET_CONTACT_NAME.getKey());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = ContactEditFragBinding.inflate(inflater, container, false);
        // Adapters and listeners are set up before initViewModel so that the bind methods, which
        // read these adapters, find them ready when contact data arrives.
        initFollowUpTypeDropdownMenu();
        initKeywordsDropdownMenu();
        initLanguageDropdownMenu();
        initGenderDropdownMenu();
        initPhonesRecyclerView();
        initImportantDatesRecyclerView();
        setupToolbar();
        // Runs last because initSyncWithExternalSystem and the observers it registers need every
        // widget in place.
        initViewModel(mContactId);
        return mBinding.getRoot();
    }

    private void initFollowUpTypeDropdownMenu() {
        // The adapter lists the team's follow-up types, and position 0 is treated as the empty
        // choice by the click listener below.
        FollowUpTypeDropdownAdapter adapter = new FollowUpTypeDropdownAdapter(requireContext(),
                getTeamInfoInteractorLazy.getValue().get().getFollowUpTypes());
        mBinding.followUpTypesDropdown.setAdapter(adapter);

        mBinding.followUpTypesDropdown.setOnItemClickListener((parent, view, position, id) -> {
            // The item at position 0 is still stored here, so the choice after clearing is
            // whatever the adapter holds in that first slot.
            mSelectedFollowUpType = ((FollowUpTypeDropdownAdapter) mBinding.followUpTypesDropdown.getAdapter()).getFollowUpType(position);

            // Picking the first entry empties the text field and drops focus, so the field shows
            // as unset instead of showing the first label.
            if (position == 0) {
                mBinding.followUpTypesDropdown.getText().clear();
                mBinding.followUpTypesDropdown.clearFocus();
            }
        });

        // Hidden unless the team has two or more follow-up types; with one or none there is
        // nothing to choose.
        mBinding.followUpTypesDropdownLayout.setVisibility(getTeamInfoInteractorLazy.getValue()
                .get().getFollowUpTypes().size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initKeywordsDropdownMenu() {
        // The field and its end icon both open the same dialog, so the dropdown acts as a button,
        // not a text input.
        mBinding.keywordsDropdown.setOnClickListener(view -> showKeywordsDialog());
        mBinding.keywordsDropdownLayout.setEndIconOnClickListener(view -> showKeywordsDialog());
    }

    private void showKeywordsDialog() {
        // The checked array is built in the same order as mTeamKeywords, so dialog index which
        // maps straight to a team keyword.
        showMultiChoiceItemsDialog(mTeamKeywords.toArray(new CharSequence[0]),
                isItemSelected(mTeamKeywords, mSelectedKeywords));
    }

    /**
     * checkedItems is shared with the dialog and changed in place, so it always mirrors the boxes
     * on screen while the dialog is open.
     */
    private void showMultiChoiceItemsDialog(CharSequence[] items, boolean[] checkedItems) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getResources().getString(R.string.contact_info_keywords))
                .setMultiChoiceItems(items, checkedItems, (dialog, which, isChecked) -> {
                    checkedItems[which] = isChecked;
                    // Rebuilt from the team list on each toggle; for example with team keywords
                    // [A, B, C] and checked [false, false, true], ticking A gives [true, false,
                    // true] and a selection of [A, C]. Selected keywords that are not team
                    // keywords are dropped at this point.
                    mSelectedKeywords = getSelectedItems(mTeamKeywords, checkedItems);
                })
                .setPositiveButton(getResources().getString(R.string.common_ok), (dialog, which) ->
                        bindKeywordsExposedDropdownMenu(mSelectedKeywords))
                .setNegativeButton(getResources().getString(R.string.common_cancel),
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Returns a flag per entry of allItems telling whether that entry appears in selectedItems;
     * selected items missing from allItems are ignored.
     */
    private boolean[] isItemSelected(List<String> allItems, List<String> selectedItems) {
        boolean[] checked = new boolean[allItems.size()];

        for (int i = 0; i < allItems.size(); i++) {
            // contains uses equals, so the match is exact and case-sensitive.
            checked[i] = selectedItems.contains(allItems.get(i));
        }

        return checked;
    }

    /**
     * Inverse of isItemSelected: keeps allItems entries whose flag is true, in allItems order;
     * checked must be at least as long as allItems.
     */
    private List<String> getSelectedItems(List<String> allItems, boolean[] checked) {
        List<String> result = new ArrayList<>();

        for (int i = 0; i < allItems.size(); i++) {
            if (checked[i]) {
                result.add(allItems.get(i));
            }
        }

        return result;
    }


    private void initLanguageDropdownMenu() {
        // getContext can be null only before attach; onCreateView runs after onAttach, so it is
        // set here.
        LanguageExposedDropdownMenuAdapter adapter = new LanguageExposedDropdownMenuAdapter(getContext(), true);
        mBinding.languageExposedDropdownMenu.setAdapter(adapter);
        mBinding.languageExposedDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
            mSelectedLanguage = ((LanguageExposedDropdownMenuAdapter) mBinding.languageExposedDropdownMenu.getAdapter()).getLanguage(position);
            if (position == 0) {
                // Same empty-choice rule as the follow-up dropdown: the first entry means no
                // language chosen.
                mBinding.languageExposedDropdownMenu.getText().clear(); // Important: Clear text when value is not selected.
                mBinding.languageExposedDropdownMenu.clearFocus();
            }
        });
        Lazy<GetContactLanguagesInteractor> getNativeContactLanguagesInteractor = inject(GetContactLanguagesInteractor.class);
        // Shown only when there are two or more contact languages to choose from.
        mBinding.languageExposedDropdownLayout.setVisibility(getNativeContactLanguagesInteractor.getValue().execute().size() > 1 ? View.VISIBLE : View.GONE);

    }

    private void initGenderDropdownMenu() {
        // Uses the same first-entry rule as the language dropdown, but stays visible whatever the
        // number of entries.
        GenderExposedDropdownMenuAdapter adapter = new GenderExposedDropdownMenuAdapter(getContext());
        mBinding.genderExposedDropdownMenu.setAdapter(adapter);
        mBinding.genderExposedDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
            mSelectedGender = ((GenderExposedDropdownMenuAdapter) mBinding.genderExposedDropdownMenu.getAdapter()).getGender(position);
            if (position == 0) {
                mBinding.genderExposedDropdownMenu.getText().clear(); // Important: Clear text when value is not selected.
                mBinding.genderExposedDropdownMenu.clearFocus();
            }
        });
    }

    private void setupToolbar() {
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.setToolbarHomeIcon(true);
            // Title depends only on whether an id was passed, chosen before any contact data
            // loads.
            baseAppCompatActivity.setToolbarTitle(TextUtils.isEmpty(mContactId) ? R.string.contact_edit_add_title : R.string.contact_edit_update_title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the parent fragment or the container activity has implemented
        // the callback interface. If not, it throws an exception.
        if (getParentFragment() instanceof OnProfileEditFragmentEventListener) {
            // A parent fragment that implements the listener is preferred over the hosting
            // activity.
            mCallback = (OnProfileEditFragmentEventListener) getParentFragment();
        } else if (context instanceof OnProfileEditFragmentEventListener) {
            mCallback = (OnProfileEditFragmentEventListener) context;
        } else {
            // Failing here, at attach time, reports a missing listener right away instead of on
            // the first save or delete.
            throw new ClassCastException(context.toString()
                    + " must implement " + OnProfileEditFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents calls into a host the fragment is no longer attached to; every callback site
        // checks for null.
        mCallback = null;
    }
    //*********************************************
    // endregion
    //*********************************************

    //*********************************************
    // region LIFECYCLE
    //*********************************************
    @Override
    public void onResume() {
        super.onResume();
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            // Reports the contact form screen name for analytics each time the fragment comes to
            // the foreground.
            baseAppCompatActivity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.CONTACT_FORM.getScreenName());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contact_add_update_menu, menu);
        // Kept so that enableActionMenu and disableActionMenu, driven later by the loading
        // observer, can reach the items; until this runs both are no-ops.
        mActionMenu = menu;
        // For a new contact the menu is ready at once; for an existing one the items keep their
        // inflated state until the loading observer calls enableActionMenu.
        if (TextUtils.isEmpty(mContactId)) {
            enableActionMenu();
            // Hide delete when the new contact is created from off market owner info.
            if (mOffMarketOwnerInfo != null) {
                // Both this line and enableActionMenu hide delete in this case, so the item stays
                // hidden whichever runs last.
                mActionMenu.findItem(R.id.menu_delete).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Save validates first and may stop with a toast, while delete asks for confirmation
        // before any request is sent.
        if (itemId == R.id.menu_save) {
            saveContact();
        } else if (itemId == R.id.menu_delete) {
            showDeleteContactConfirm();
        } else if (itemId == R.id.menu_cancel) {
            if (mCallback != null) {
                mCallback.onAddUpdateCanceled();
            }
        }
        // The result comes from the superclass, so these items are not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Enable the save, delete and cancel menu items; hide cancel when it must not be visible.
     */
    private void enableActionMenu() {
        if (mActionMenu != null) {
            // Items with other ids are left as they are.
            for (int i = 0; i < mActionMenu.size(); i++) {
                MenuItem item = mActionMenu.getItem(i);
                // Cancel stays hidden when the caller asked for no cancel button. Save, delete and
                // visible cancel are shown and enabled, except that delete stays hidden for a new
                // contact created from off market owner info.
                if (item.getItemId() == R.id.menu_cancel && !mIsCancelButtonVisible) {
                    item.setVisible(false);
                } else if (item.getItemId() == R.id.menu_save || item.getItemId() == R.id.menu_delete || item.getItemId() == R.id.menu_cancel) {
                    // Only delete can be hidden here: it shows when there is a contact id or no
                    // off market info. Example: a new contact from owner info has an empty id and
                    // non-null info, giving false and false, so delete is hidden.
                    item.setVisible(item.getItemId() != R.id.menu_delete || !TextUtils.isEmpty(mContactId) || mOffMarketOwnerInfo == null);
                    item.setEnabled(true);
                }
            }
        }
    }

    /**
     * Disable all menu items.
     */
    private void disableActionMenu() {
        if (mActionMenu != null) {
            for (int i = 0; i < mActionMenu.size(); i++) {
                mActionMenu.getItem(i).setEnabled(false);
            }
        }
    }

    private boolean hasValidInfo() {
        // First name, emails and the other fields are optional as far as this check goes.
        return !TextUtils.isEmpty(mBinding.lastNameTextInputEditText.getText()); // We only check that last name is NOT empty.
    }
    //*********************************************
    // endregion
    //*********************************************

    //*********************************************
    // region DATA
    //*********************************************
    private void initViewModel(String contactId) {
        // Scoped to this fragment, so the view model and its pending requests outlive a view being
        // rebuilt.
        mViewModel = ViewModelProviders.of(this, new ContactEditFragmentViewModelFactory(getContext())).get(ContactEditFragmentViewModel.class);
        // Observers are registered before init so the first contact, loading state and errors from
        // the load are all received.
        observeContact();
        observeLoading();
        observeError();
        observeContactResponse();
        observeUpdateContactResponse();
        observeDeleteContactResponse();
        initSyncWithExternalSystem();
        // A non-empty id loads that contact; otherwise owner info builds a prefilled one; with
        // neither, no init happens and the form stays blank until save builds a contact.
        if (!TextUtils.isEmpty(contactId)) {
            mViewModel.init(contactId);
        } else if (mOffMarketOwnerInfo != null) {
            mViewModel.init(mOffMarketContactName, mOffMarketOwnerInfo);
        }
    }

    private void observeContact() {
        // Each emitted contact, including null, goes to bindContactDetails, which replaces
        // mContact.
        mViewModel.getContact().observe(getViewLifecycleOwner(), this::bindContactDetails);
    }

    private void observeLoading() {
        mViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // A null value counts as not loading and takes the else branch.
            if (aBoolean != null && aBoolean) {
                // The form is hidden only while no contact is bound, i.e. during the first load;
                // during a save of an existing contact it stays visible under the progress bar.
                showProgressDialog(mContact == null);
                disableActionMenu(); // additional check to avoid sending the request more than one time.
            } else {
                hideProgressDialog();
                // Re-enabling here is what turns on the menu for an existing contact once its load
                // finishes.
                enableActionMenu();
            }
        });
    }

    private void observeError() {
        mViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                // Every non-null error shows a dialog; the loading observer handles hiding the
                // progress bar.
                ErrorDialogs.showErrorDialog(error.getErrorCode(), error.getErrorCodeName(), error.getErrorDescription());
            }
        });
    }

    private void observeContactResponse() {
        mViewModel.addContactsResponse().observe(getViewLifecycleOwner(), addContactsResponseEvent -> {
            if (addContactsResponseEvent != null) {
                // A null content from the event skips the toast and callback.
                AddContactsResponse addContactsResponse = (AddContactsResponse) addContactsResponseEvent.getContentIfNotHandled();
                if (addContactsResponse != null) {
                    String contactId;
                    Map<String, String> mappingIds = addContactsResponse.getMappingIds();
                    // The new contact was sent with id DEFAULT_NEW_CONTACT_ID, so the server id is
                    // looked up under that key. Example: mappings {"new": "42"} set the id to
                    // "42"; without the key the id becomes an empty string.
                    if (mappingIds.containsKey(DEFAULT_NEW_CONTACT_ID)) {
                        contactId = mappingIds.get(DEFAULT_NEW_CONTACT_ID);
                    } else {
                        contactId = "";
                    }
                    mContact.setId(contactId);
                    AppToast.makeText(getContext(), R.string.contact_edit_saved, Toast.LENGTH_SHORT).show();
                    if (mCallback != null) {
                        // The contact passed on is mContact with its id replaced, so the parent
                        // receives the data just sent.
                        mCallback.onProfileAdded(mContact);
                    }
                }
            }
        });
    }


    private void observeUpdateContactResponse() {
        mViewModel.updateContactsResponse().observe(getViewLifecycleOwner(), updateContactsResponseEvent -> {
            if (updateContactsResponseEvent != null) {
                // Handled the same way as the add response: a null content skips everything below.
                UpdateContactsResponse updateContactsResponse = (UpdateContactsResponse) updateContactsResponseEvent.getContentIfNotHandled();
                if (updateContactsResponse != null) {
                    AppToast.makeText(getContext(), R.string.contact_edit_saved, Toast.LENGTH_SHORT).show();
                    if (mCallback != null) {
                        String contactId;
                        Map<String, String> mappingIds = updateContactsResponse.getMappingIds();
                        // The value of the first key returned by the map's key set is used as the
                        // id; with a single entry, for example {"a1": "b2"}, the id becomes "b2",
                        // and no entries give an empty string.
                        if (mappingIds != null && mappingIds.keySet().size() > 0) {
                            contactId = mappingIds.get(mappingIds.keySet().toArray()[0]);
                        } else {
                            contactId = "";
                        }
                        // Runs only when a callback is attached, so the id is left unchanged while
                        // detached.
                        mContact.setId(contactId);
                        mCallback.onProfileUpdated(mContact);
                    }
                }
            }
        });
    }


    private void observeDeleteContactResponse() {
        mViewModel.deleteContactsResponse().observe(getViewLifecycleOwner(), deleteContactsResponseEvent -> {
            if (deleteContactsResponseEvent != null) {
                DeleteContactsResponse deleteContactsResponse = (DeleteContactsResponse) deleteContactsResponseEvent.getContentIfNotHandled();

                if (deleteContactsResponse != null) {
                    // The listener fires when the user chooses to delete anyway after a warning,
                    // and reissues the delete with the force flag set.
                    ContactsDeleteWarningsManager contactsDeleteWarningsManager = new ContactsDeleteWarningsManager(getContext(), new ContactsDeleteWarningsManager.OnContactsDeleteWarningListener() {
                        @Override
                        public void onForceDeleteContactIds(List<String> deletableContactIds) {
                            if (!DataUtil.isEmpty(deletableContactIds) && mViewModel != null) {
                                // The forced request's response comes back through this same
                                // observer and is checked for warnings again.
                                mViewModel.deleteContact(true);
                            }
                        }
                    });
                    // When showContactDeleteWarning returns false, the delete is reported as done:
                    // a toast and onProfileDeleted with the id this fragment was opened with.
                    if (!contactsDeleteWarningsManager.showContactDeleteWarning(deleteContactsResponse.getNonDeletableIds(), deleteContactsResponse.getLinkedToDataIds())) {
                        AppToast.makeText(getContext(), R.string.common_deleted, Toast.LENGTH_SHORT).show();
                        if (mCallback != null) {
                            mCallback.onProfileDeleted(mContactId);
                        }
                    }
                }
            }
        });

    }


    private void bindEmailsRecyclerView(List<Email> emails) {
        // The emails editor is a child fragment in the layout container, not part of the binding,
        // so it is found through the child fragment manager.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.emailsContainer);
        ((EditEmailsFragment) fragment).bindEmails(emails);
    }

    private void bindFollowUpTypeExposedDropdownMenu(FollowUpType followUpType) {
        // A null or empty follow-up type leaves both the field and mSelectedFollowUpType
        // unchanged.
        if (followUpType != null && !followUpType.isEmpty()) {
            FollowUpTypeDropdownAdapter followUpTypeAdapter = (FollowUpTypeDropdownAdapter) mBinding.followUpTypesDropdown.getAdapter();
            // The adapter maps the stored id back to its list position, and the label from that
            // position is shown.
            int position = followUpTypeAdapter.getPositionFromValue(followUpType.getId());

            mSelectedFollowUpType = followUpTypeAdapter.getFollowUpType(position);
            if (mSelectedFollowUpType != null) {
                // Passing false to setText stops the dropdown from filtering and opening its list.
                mBinding.followUpTypesDropdown.setText(mSelectedFollowUpType.getLabel(), false);
            }
        }
    }

    private void bindKeywordsExposedDropdownMenu(@Nullable List<String> keywords) {
        // A null list keeps the current selection but still rewrites the field text from it.
        if (keywords != null) {
            mSelectedKeywords = keywords;
            // Keywords are shown comma-separated, e.g. [A, C] becomes "A, C".
            mBinding.keywordsDropdown.setText(TextUtils.join(", ", mSelectedKeywords), false);
        } else {
            mBinding.keywordsDropdown.setText(TextUtils.join(", ", mSelectedKeywords), false);
        }
    }

    private void bindLanguageExposedDropdownMenu(String language) {
        if (language != null) {
            LanguageExposedDropdownMenuAdapter languageAdapter = (LanguageExposedDropdownMenuAdapter) mBinding.languageExposedDropdownMenu.getAdapter();
            // The stored value is looked up in the adapter, and the adapter's item at that
            // position becomes both the selection and the displayed label.
            int position = languageAdapter.getPositionFromValue(language);
            mSelectedLanguage = languageAdapter.getLanguage(position);
            mBinding.languageExposedDropdownMenu.setText(mSelectedLanguage.getLabel(), false);
        }
    }

    private void bindGenderExposedDropdownMenu(String gender) {
        if (gender != null) {
            GenderExposedDropdownMenuAdapter genderAdapter = (GenderExposedDropdownMenuAdapter) mBinding.genderExposedDropdownMenu.getAdapter();
            // Same lookup as the language dropdown, matched by the stored gender value.
            int position = genderAdapter.getPositionFromValue(gender);
            mSelectedGender = genderAdapter.getGender(position);
            mBinding.genderExposedDropdownMenu.setText(mSelectedGender.getLabel(), false);
        }
    }


    private void initPhonesRecyclerView() {
        initGenericRecyclerView(mBinding.phonesRecyclerView);
        // An adapter is created with no phones so one is always attached before any contact is
        // bound.
        bindPhonesRecyclerView(null);
    }

    private void bindPhonesRecyclerView(List<PhoneNumber> phoneNumbers) {
        // Each call builds a new adapter, which replaces any rows and edits from the previous one.
        PhonesEditRecyclerViewAdapter phonesEditRecyclerViewAdapter = new PhonesEditRecyclerViewAdapter(getContext(), phoneNumbers,
                value -> new Handler().postDelayed(() -> mBinding.phonesRecyclerView.requestLayout(), 500));
        mBinding.phonesRecyclerView.setAdapter(phonesEditRecyclerViewAdapter);
    }

    /**
     * Bind the list of addresses.
     *
     * @param addresses list of addresses
     */
    private void bindAddresses(List<Address> addresses) {
        // Same lookup pattern as the emails editor, here for the addresses child fragment.
        AddressesEditFragment addressesEditFragment = ((AddressesEditFragment) getChildFragmentManager().findFragmentById(R.id.addressesContainer));
        addressesEditFragment.bindAddresses(addresses);
    }

    private void initImportantDatesRecyclerView() {
        initGenericRecyclerView(mBinding.importantDatesRecyclerView);
        // Starts with no dates and editable, so the adapter exists for saveDataToContactObject,
        // which casts it without a null check.
        bindImportantDatesRecyclerView(null, false);
    }

    private void bindImportantDatesRecyclerView(List<ImportantDate> importantDates, boolean isReadOnly) {
        // isReadOnly comes from the contact's read-only field set, so dates sent in as read-only
        // are shown as not editable.
        ImportantDatesEditRecyclerViewAdapter importantDatesEditRecyclerViewAdapter = new ImportantDatesEditRecyclerViewAdapter(getContext(), importantDates, isReadOnly);
        mBinding.importantDatesRecyclerView.setAdapter(importantDatesEditRecyclerViewAdapter);
    }

    private void initGenericRecyclerView(RecyclerView recyclerView) {
        // These lists sit inside a nested scroll view, so their own scrolling is turned off and
        // the outer view scrolls the whole form.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not alter its size, which is why the phones
        // adapter asks for layout explicitly.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initSyncWithExternalSystem() {
        // The switch is shown only when the view model reports that contact sync is available.
        int visibility = mViewModel.isContactSyncAvailable() ? View.VISIBLE : View.GONE;
        mBinding.sendToExternalSwitch.setVisibility(visibility);

        // The listener is set before setChecked so the default value below can update the switch
        // label through it.
        mBinding.sendToExternalSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> buttonView.setText(isChecked ? R.string.contact_send_to_external_on : R.string.contact_send_to_external_off));

        // Turn switch on if default value is on.
        mBinding.sendToExternalSwitch.setChecked(mViewModel.contactSyncDefaultValue());
    }


    protected void showProgressDialog(boolean isHideContent) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Only when asked does the form disappear; otherwise the progress bar shows over the
        // visible form.
        if (isHideContent) {
            mBinding.contentNestedScrollView.setVisibility(View.INVISIBLE);
        }
    }

    protected void hideProgressDialog() {
        mBinding.progressBar.setVisibility(View.GONE);
        // Always shows the form again, which also reveals it after a first load that hid it.
        mBinding.contentNestedScrollView.setVisibility(View.VISIBLE);
    }

    private void bindContactDetails(@Nullable Contact contact) {
        // Stored even when null, so a null emission clears the contact that a save would otherwise
        // update.
        mContact = contact;
        if (mContact != null) {
            mBinding.firstNameTextInputEditText.setText(mContact.getFirstName());
            mBinding.lastNameTextInputEditText.setText(mContact.getLastName());
            bindEmailsRecyclerView(mContact.getEmails());
            bindFollowUpTypeExposedDropdownMenu(mContact.getFollowUpType());
            bindKeywordsExposedDropdownMenu(mContact.getKeywords());
            bindGenderExposedDropdownMenu(mContact.getGender());
            bindLanguageExposedDropdownMenu(mContact.getLanguage());
            mBinding.professionalTitleTextInputEditText.setText(mContact.getProfessionalTitle());
            mBinding.companyTextInputEditText.setText(mContact.getCompany());
            // A null sync flag from the contact shows the switch as off.
            mBinding.sendToExternalSwitch.setChecked(mContact.isSyncWithExternalSystem() != null ? mContact.isSyncWithExternalSystem() : false);

            bindAddresses(mContact.getAddresses());
            bindPhonesRecyclerView(mContact.getPhones());
            // Dates are rebound with read-only status from the contact's IMPORTANT_DATES key.
            bindImportantDatesRecyclerView(mContact.getImportantDates(), mContact.isReadOnlyField((Contact.DataKey.IMPORTANT_DATES.getKey())));
            // Runs after every field is filled so the read-only rules apply to the loaded values.
            enableDisableFields(mContact);
        }
    }

    /**
     * Called only with mContact, so the checked argument and mContact are the same object.
     */
    private void enableDisableFields(@Nullable Contact contact) {
        if (contact != null) {
            // Each layout is disabled when its key is read-only for this contact, and enabled
            // otherwise.
            mBinding.firstNameTextInputLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.FIRST_NAME.getKey()));
            mBinding.lastNameTextInputLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.LAST_NAME.getKey()));
            mBinding.genderExposedDropdownLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.GENDER.getKey()));
            mBinding.languageExposedDropdownLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.LANGUAGE.getKey()));
            mBinding.professionalTitleTextInputLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.PROFESSIONAL_TITLE.getKey()));
            mBinding.companyTextInputLayout.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.COMPANY.getKey()));
            mBinding.sendToExternalSwitch.setEnabled(!mContact.isReadOnlyField(Contact.DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey()));
        }
    }


    private void saveContact() {
        // Runs before validation so that mContact exists, for a new contact too, and holds what is
        // on screen even when validation stops the save.
        saveDataToContactObject();

        if (!hasValidInfo()) {
            AppToast.makeText(getContext(), R.string.contact_edit_error_missing_info, Toast.LENGTH_SHORT).show();
            return;
        }

        // Each email value must pass isValidMultipleEmails; the first failing one shows a toast
        // and stops the save, and an empty list passes.
        for (Email email : mContact.getEmails()) {
            if (!UIUtil.isValidMultipleEmails(email.getValue())) {
                AppToast.makeText(getContext(), R.string.contact_edit_error_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        addOrUpdateContact();
    }

    private void saveDataToContactObject() {
        if (mContact == null) {
            // New contacts get DEFAULT_NEW_CONTACT_ID so the add response can map it to the real
            // id.
            mContact = new Contact();
            mContact.setId(DEFAULT_NEW_CONTACT_ID); // When sending request for adding contact, we must pass a default value.
        }
        mContact.setFirstName(mBinding.firstNameTextInputEditText.getText().toString());
        mContact.setLastName(mBinding.lastNameTextInputEditText.getText().toString());
        mContact.setEmails(getEmails());
        // With no gender or language picked, the contact keeps the value it already has.
        if (mSelectedGender != null) {
            mContact.setGender(mSelectedGender.getValue());
        }
        if (mSelectedLanguage != null) {
            mContact.setLanguage(mSelectedLanguage.getValue());
        }
        mContact.setFollowUpType(mSelectedFollowUpType);
        mContact.setKeywords(mSelectedKeywords);
        mContact.setProfessionalTitle(mBinding.professionalTitleTextInputEditText.getText().toString());
        mContact.setCompany(mBinding.companyTextInputEditText.getText().toString());
        if (mViewModel.isContactSyncAvailable()) {
            mContact.setSyncWithExternalSystem(mBinding.sendToExternalSwitch.isChecked());
        } else {
            // Without sync available the flag is cleared to null, whatever the hidden switch
            // shows.
            mContact.setSyncWithExternalSystem(null);
        }
        if (mBinding.phonesRecyclerView.getAdapter() != null) {
            // Phones are taken from the current adapter, which holds the edits the user made in
            // the list.
            mContact.setPhones(((PhonesEditRecyclerViewAdapter) mBinding.phonesRecyclerView.getAdapter()).getPhonesList());
        }
        mContact.setAddresses(getAddressesFromContainer());
        mContact.setImportantDates(((ImportantDatesEditRecyclerViewAdapter) mBinding.importantDatesRecyclerView.getAdapter()).getImportantDatesAndTypesList());
    }

    /**
     * Returns an empty list when the emails fragment is not found, so the validation loop always
     * has a list to iterate.
     */
    private List<Email> getEmails() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.emailsContainer);
        List<Email> emails;
        if (fragment != null) {
            emails = ((EditEmailsFragment) fragment).getEmails();
        } else {
            emails = new ArrayList<>();
        }
        return emails;
    }

    /**
     * Access the addresses fragment to get the inserted addresses.
     *
     * @return List of addresses entered in the addresses fragment.
     */
    private List<Address> getAddressesFromContainer() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.addressesContainer);
        List<Address> addresses;
        if (fragment != null) {
            addresses = ((AddressesEditFragment) fragment).getAddresses();
        } else {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    private void addOrUpdateContact() {
        // Branches on null, not on empty; because newInstance never stores an empty id, this
        // matches the add or update title chosen in setupToolbar.
        if (mContactId != null) {
            mViewModel.updateContact(mContact);
        } else {
            mViewModel.addContact(mContact);
        }
        if (getActivity() != null) {
            // The keyboard is closed after the request is sent; getCurrentFocus may be null when
            // nothing has focus.
            UIUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
        }
    }

    private void showDeleteContactConfirm() {
        if (getContext() != null) {
            // Asks for confirmation for a single contact; confirming sends a non-forced delete,
            // and any warnings then come back through observeDeleteContactResponse.
            ContactsDeleteWarningsManager.showContactDeleteConfirmation(getContext(), 1,
                    (dialog, which) -> mViewModel.deleteContact(false));
        }
    }
    //*********************************************
    // endregion
    //*********************************************

    //*********************************************
    // region INNER CLASSES/ENUM/INTERFACE
    //*********************************************
    public enum ArgumentKey {
        /**
         * Keys for the fragment arguments written in newInstance and read in onCreate.
         */
        CONTACT_ID, OFF_MARKET_CONTACT_NAME, OFF_MARKET_OWNER_INFO, IS_CANCEL_BUTTON_VISIBLE;

        public String getKey() {
            // Returns the constant's name, e.g. CONTACT_ID gives "CONTACT_ID", so renaming a
            // constant changes the bundle key.
            return this.toString();
        }

    }
    //*********************************************
    // endregion
    //*********************************************

}
