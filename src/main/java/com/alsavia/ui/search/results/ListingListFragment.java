/*
 * Shows listing search results, which a host callback supplies, as a vertical list. It lets the
 * user change the sort filter and select listings to mark as favorites, share, delete or add to a
 * cart. The host calls notifyStartListingsSearch when a search begins and
 * notifyListingsSearchResultsChanged when results arrive; the second reads the results back from
 * mCallback, builds or refreshes the adapter and recomputes which menu items show. A list action
 * starts an ActionMode whose ActionBarCallBack inflates a menu for that action and routes its
 * clicks back to the host, to the view model or to other activities. Sharing first copies the
 * selection into mListingsToShare. In the free configuration the view model builds the email or
 * SMS content and LiveData observers open it. Otherwise an email activity or a contact picker
 * opens, and the picker's result resumes the SMS flow in onActivityResult.
 */
package com.alsavia.ui.search.results;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.quanelor.core.DataUtil;
import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.search.SearchMode;
import com.quanelor.data.sortfilter.ListingSortFilter;
import com.quanelor.data.sortfilter.ListingSortFilterType;
import com.quanelor.data.tracker.ListingTrackerEvent;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.sortfilter.GetListingSortFilterSelectionLabelInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.data.EnterActivityDataHolder;
import com.alsavia.databinding.SearchResultsListingsListFragBinding;
import com.alsavia.permission.LocationPermissionController;
import com.alsavia.permission.PermissionResult;
import com.alsavia.ui.common.ImageSize;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.VerticalSpaceItemDecorator;
import com.alsavia.ui.contact.ContactsActivity;
import com.alsavia.ui.search.results.list.ListingListAdapter;
import com.alsavia.ui.contact.cart.addtocart.AddToCartContactPickerActivity;
import com.alsavia.ui.search.results.viewmodel.ListingListFragmentViewModel;
import com.alsavia.ui.search.results.viewmodel.ListingListFragmentViewModelFactory;
import com.alsavia.ui.send.SendListingEmailActivity;
import com.alsavia.ui.utils.FavoritesUtil;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.UnitUtil;
import com.alsavia.ui.utils.location.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ListingListFragment extends SearchResultsBaseFragment {

    /**
     * Passed to LocationPermissionController as its settings request code; onActivityResult
     * forwards every request code to the controller, so it can match this one.
     */
    public static final int REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION = 41;

    /**
     * Default action mode, started by a long click on a row; ActionBarCallBack inflates the choose
     * menu for it through the default branch.
     */
    private static final int MODE_CHOOSE = 0;

    /**
     * Bundle key under which mListingsToShare is saved; the value stored is the list of
     * ListingSummary objects itself, copied into an ArrayList.
     */
    private static final String SAVE_STATE_LISTING_IDS_TO_SHARE_KEY = "listing_ids_to_share";

    /**
     * Action mode types: each selects the menu ActionBarCallBack inflates, and the two send types
     * also make isShareActionModeStarted true, which limits selection to shareable listings.
     */
    private static final int MODE_ADD_TO_FAVORITES = 1;
    private static final int MODE_SEND_BY_EMAIL = 2;
    private static final int MODE_SEND_BY_SMS = 3;
    private static final int MODE_DELETE = 4;
    private static final int MODE_MOVE_TO_REJECTED = 6;
    private static final int MODE_MOVE_TO_POSSIBILITY = 7;
    private static final int MODE_MOVE_TO_FAVORITE = 8;
    private static final int MODE_ADD_TO_CARD = 9;

    /**
     * Request code for the contact picker that precedes a non-free SMS share; only results with
     * this code and RESULT_OK resume the send.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS = 1;

    private SearchResultsListingsListFragBinding mBinding;
    private ListingListAdapter mAdapter;

    /**
     * Read from the arguments; when false, showInternalProgress and hideInternalProgress leave the
     * list and progress bar untouched.
     */
    private boolean mIsInternalProgressVisible;
    private SearchMode mSearchMode;
    /**
     * Non-null only from onPrepareActionMode until finishActionMode or onDestroyActionMode;
     * isActionModeStarted checks this field, not the callback.
     */
    private ActionMode mSelectedActionMode;
    /**
     * Callback of the running or starting action mode; its mode type decides whether share-only
     * selection rules apply.
     */
    private ActionBarCallBack mSelectedActionBarCallBack;
    /**
     * Whichever menu was handed over last: the options menu, the popup menu or the action mode
     * menu. refreshMenuItemsVisibility always works on this one.
     */
    private Menu mMenu;
    private LocationPermissionController mLocationPermissionController;
    /**
     * Updated only when a last known location exists, so an earlier value is kept; while it is
     * null, a distance sort needs the permission path in setSortFilter.
     */
    private LatLng mCurrentDeviceLocation;

    /**
     * Sort filter waiting on the location permission; the permission observer applies it on
     * GRANTED and then clears it.
     */
    private ListingSortFilter mDesiredSortFilter = null;
    private ListingListFragmentViewModel viewModel;

    /**
     * Listings captured when a share starts. They are kept through instance state so that the SMS
     * flow can still send after the contact picker returns.
     */
    private List<ListingSummary> mListingsToShare = null;
    /**
     * Phone number stored just before agent SMS content is requested; the SMS observer sends to it
     * and then clears it.
     */
    private String mPhoneNumberToShareTo = null;
    /**
     * Resolved lazily through Koin. Its isFree flag picks between the view-model flows and the
     * activity-based flows for sharing, and also affects menus and opening listings.
     */
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class);
    private Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.<GetCurrentLanguageInteractor>inject(GetCurrentLanguageInteractor.class);

    public ListingListFragment() {
        // Required empty constructor
    }

    /**
     * Same as the two-argument factory with the internal progress disabled.
     */
    public static ListingListFragment newInstance(@NonNull SearchMode searchMode) {
        return newInstance(searchMode, false);
    }

    public static ListingListFragment newInstance(@NonNull SearchMode searchMode, boolean isInternalProgressVisible) {
        ListingListFragment fragment = new ListingListFragment();
        // Arguments rather than constructor fields, so the system can recreate the fragment
        // through the empty constructor and onCreate can still read them.
        fragment.setArguments(getBundle(searchMode, isInternalProgressVisible));
        return fragment;
    }

    public static Bundle getBundle(@NonNull SearchMode searchMode, boolean isInternalProgressVisible) {
        // Capacity 2 matches the two entries; onCreate reads them back with the same ArgumentKey
        // keys.
        Bundle bundle = new Bundle(2);
        bundle.putSerializable(ArgumentKey.VIEWMODE.getKey(), searchMode);
        bundle.putBoolean(ArgumentKey.IS_INTERNAL_PROGRESS_VISIBLE.getKey(), isInternalProgressVisible);
        return bundle;
    }

    /**
     * Return the list adapter
     *
     * @return the list adapter
     */
    public ListingListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDetach() {
        // Dropping the callback and ending any action mode keeps the mode and its clicks from
        // reaching a host the fragment no longer belongs to.
        super.onDetach();
        this.mCallback = null;
        finishActionMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments mSearchMode stays null, so every SearchMode equality check below is
        // false and the default branches apply.
        if (arguments != null) {
            mSearchMode = (SearchMode) arguments.getSerializable(ArgumentKey.VIEWMODE.getKey());
            mIsInternalProgressVisible = arguments.getBoolean(ArgumentKey.IS_INTERNAL_PROGRESS_VISIBLE.getKey());
        }

        if (savedInstanceState != null) {
            // Restores a pending share so that a contact picked after the activity was recreated
            // can still resume the SMS send.
            mListingsToShare = (List<ListingSummary>) savedInstanceState.getSerializable(SAVE_STATE_LISTING_IDS_TO_SHARE_KEY);
        }

        // Set up in onCreate so the controller and its observer exist before any sort selection
        // can ask for the location permission.
        observeLocationPermission();
    }

    private void observeLocationPermission() {
        mLocationPermissionController = new LocationPermissionController(requireActivity(),
                R.string.permissions_location_rationale,
                R.string.permissions_location_rationale_when_dont_ask_again,
                R.string.permissions_location_unavailable_feature,
                REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION);
        mLocationPermissionController.getPermissionResult().observe(this, result -> {
            // A grant replays the distance sort that was waiting as a user action and clears it,
            // so a later grant does not apply it twice.
            if (result == PermissionResult.GRANTED) {
                if (mDesiredSortFilter != null) {
                    setSortFilter(mDesiredSortFilter, true);
                    mDesiredSortFilter = null;
                }
            }
            // Runs for every result; the do-not-ask-again flag is true only for
            // PERMANENTLY_DENIED, so a later grant or denial resets it to false.
            SettingsHelper.saveIsMapSearchPermissionLocationDoNotAskAgain(result == PermissionResult.PERMANENTLY_DENIED);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = SearchResultsListingsListFragBinding.inflate(inflater, container, false);

        // Initialize the menu
        setHasOptionsMenu(true);

        // Scoped to this fragment, so the same view model and its LiveData survive view
        // recreation; the factory receives the application context.
        viewModel = ViewModelProviders.of(
                this,
                new ListingListFragmentViewModelFactory(requireContext().getApplicationContext())
        ).get(ListingListFragmentViewModel.class);

        // The public email observer is only registered in the free configuration, the only one
        // that requests public email content; SMS and error observers always run.
        if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            observeShareListingPublicByEmail();
        }
        observeShareListingBySms();
        observeError();
        initRecyclerView();

        // Sort button
        mBinding.sortByLayout.setOnClickListener(v -> showSortFilterDialog());
        // The sort row stays hidden until cached results hold at least one listing, then shows
        // with the label of the host's current filter.
        showHideSortFilterLayout();
        initCurrentSortFilterLabel();

        initEmptyResults();

        // Progress starts hidden; showInternalProgress turns it on only when internal progress is
        // enabled.
        mBinding.progressBar.setVisibility(View.GONE);

        bindSaveSearchButton();
        // The save button starts disabled from bindSaveSearchButton and is shown only for search
        // modes that can be saved.
        updateSaveButtonVisibility();

        return mBinding.getRoot();
    }

    private void initEmptyResults() {
        // Cart mode gets its own empty message; every other mode uses the generic no-results text.
        // The text starts hidden until a search reports zero listings.
        mBinding.noResultTextView.setText(getString(SearchMode.CART.equals(mSearchMode) ? R.string.cart_content_empty_message : R.string.common_no_results));
        setNoResultsVisibility(false);
    }

    private void initRecyclerView() {
        // use a linear layout manager
        mBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Spacing of 5 dp between rows, converted to pixels for the current screen density.
        mBinding.recyclerView.addItemDecoration(new VerticalSpaceItemDecorator(UnitUtil.dpToPx(5.0f, getResources()) /*space*/));
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only report actual vertical scrolls
                if (mCallback != null && dy != 0) {
                    mCallback.onScrollSearchResults();
                }
            }
        });
    }

    /**
     * Builds a new adapter the first time or when a rebuild is asked for; otherwise it pushes
     * fresh listings, favorite status, favorites info and client-link flag into the existing
     * adapter. mCallback must be set and hold results.
     */
    private void initAdapter(boolean shouldRecreate) {
        if (mAdapter == null || shouldRecreate) {
            mAdapter = new ListingListAdapter(getContext(), mCallback.getListingSearchResults().getListings(), mCallback.getListingSearchResults().getFavoriteStatusType(), mCallback.getListingSearchResults().getFavoritesInfo(), mCallback.getListingSearchResults().isClientLinkedListings(), new ListingListAdapter.OnAdapterEventListener() {
                @Override
                public void onItemClicked(int position) {
                    // During an action mode a tap changes the selection instead of opening the
                    // listing; no shared image view is passed when opening.
                    if (isActionModeStarted()) {
                        selectSingleItem(position);
                    } else {
                        openListingDetails(position, null);
                    }
                }

                private boolean isSelectionIsShareable(int position) {
                    // A position past the end of the list yields null, which counts as not
                    // shareable.
                    ListingSummary selectedListing = getSelectedListing(position);
                    return selectedListing != null && selectedListing.isShareable();
                }

                private void selectSingleItem(int position) {
                    // In the email or SMS modes an unshareable row is refused with a toast and its
                    // selection is left unchanged.
                    if (isShareActionModeStarted() && !isSelectionIsShareable(position)) {
                        AppToast.makeText(requireContext(), R.string.listings_not_shareable_message, Toast.LENGTH_LONG)
                                .show();
                    } else {
                        toggleSelection(position);

                        // check to finish action mode when no items are selected
                        if (mAdapter.getSelectedItemCount() == 0) {
                            finishActionMode();
                        }
                        // Called even after the mode has finished; it does nothing then because
                        // mSelectedActionMode is null.
                        updateActionModeSelectedLabel();
                    }
                }

                @Override
                public boolean onItemLongClicked(int position) {
                    toggleSelection(position);
                    startActionMode(MODE_CHOOSE);
                    return true;
                }

                private void openListingDetails(int position, ImageView imageView) {
                    ListingSummary selectedListing = getSelectedListing(position);
                    if (selectedListing != null) {
                        // The read-state update and row redraw happen before the open check, so a
                        // listing that cannot be opened still loses its unread state on screen.
                        handleMarkAsReadWhenCannotOpenListing(selectedListing);
                        mAdapter.notifyItemChanged(position);

                        // When opening is not allowed only a toast is shown; the host is not asked
                        // to open the listing.
                        if (canOpenListing(selectedListing)) {
                            mCallback.openListingView(selectedListing, imageView, ImageSize.MEDIUM);
                        } else {
                            Toast.makeText(getContext(), R.string.listings_cannot_open_full_details_message, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                /**
                 * Toggle the selection state of an item
                 *
                 * @param position Position of the item to toggle the selection state
                 */
                private void toggleSelection(int position) {
                    mAdapter.toggleSelection(position);
                }
            });
            mBinding.recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(mCallback.getListingSearchResults().getListings(), mCallback.getListingSearchResults().getFavoriteStatusType(), mCallback.getListingSearchResults().getFavoritesInfo(), mCallback.getListingSearchResults().isClientLinkedListings());
        }
    }

    private boolean isShareActionModeStarted() {
        // Reads the current callback's mode type, so it needs mSelectedActionBarCallBack to be
        // set; callers reach it only while a mode is running.
        return mSelectedActionBarCallBack.getActionMenuItemId() == MODE_SEND_BY_EMAIL || mSelectedActionBarCallBack.getActionMenuItemId() == MODE_SEND_BY_SMS;
    }

    private void handleMarkAsReadWhenCannotOpenListing(ListingSummary selectedListing) {
        // Marks as read only a listing that is unread for the current favorite status, cannot be
        // opened, and has both a contact id and a status type. The activity result then asks the
        // parent screen to refresh its data.
        if (mCallback.getListingSearchResults().getFavoritesInfo().isUnread(selectedListing.getId(), mCallback.getListingSearchResults().getFavoriteStatusType()) && !canOpenListing(selectedListing) && mCallback.getContactId() != null && mCallback.getFavoriteStatusType() != null) {
            viewModel.markFavoriteAsRead(java.util.Collections.singletonList(selectedListing.getId()), mCallback.getContactId(), mCallback.getFavoriteStatusType());
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, FavoritesUtil.getNotifyParentRefreshDataIntent());
            }
        }
    }

    private boolean canOpenListing(ListingSummary selectedListing) {
        // False only when all three hold: free configuration, no detail available, and a user
        // favorites view. Example: free, detail unavailable, viewing FAVORITE gives false; the
        // same listing under SUGGESTED gives true.
        return !getCurrentApplicationConfigInteractor.getValue().execute().isFree() || selectedListing.isDetailAvailable() || !isUserFavorites();
    }

    private boolean isUserFavorites() {
        // Suggested listings are excluded, so in the FAVORITES view they open like ordinary
        // results.
        return SearchMode.FAVORITES.equals(mCallback.getViewMode()) && !FavoriteStatusType.SUGGESTED.equals(mCallback.getFavoriteStatusType());
    }

    @Nullable
    private ListingSummary getSelectedListing(int position) {
        List<ListingSummary> listings = mCallback.getListingSearchResults().getListings();
        // Only the upper bound is checked: with 3 listings, position 3 gives null and position 2
        // gives the last listing.
        return position >= listings.size() ? null : listings.get(position);
    }

    private void bindSaveSearchButton() {
        mBinding.saveSearchButton.setOnClickListener(view -> mCallback.saveSearch());
        // Saved searches show an update label, since saving there replaces the stored search;
        // other modes show the plain save label.
        mBinding.saveSearchButton.setText(SearchMode.SAVED_SEARCH.equals(mSearchMode) ? R.string.save_search_update_search : R.string.save_search_save_search_map_button);

        setSaveSearchButtonDisabled();
    }

    /**
     * The text color follows the enabled state: darker gray when enabled, light gray when
     * disabled.
     */
    private void setSaveSearchButtonEnabled() {
        mBinding.saveSearchButton.setEnabled(true);
        mBinding.saveSearchButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.darker_gray));
    }

    private void setSaveSearchButtonDisabled() {
        mBinding.saveSearchButton.setEnabled(false);
        mBinding.saveSearchButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Caches the host's results in the inherited field that refreshMenuItemsVisibility and
        // showHideSortFilterLayout read.
        listingSearchResults = mCallback.getListingSearchResults();
        updateCurrentDeviceLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location is refreshed before the sort filter is reapplied, so a distance sort can apply
        // if a location became known. Reapplying with fromUser false never triggers a permission
        // prompt.
        updateCurrentDeviceLocation();

        mCallback.setCurrentView(this);
        setSortFilter(mCallback.getSortFilter(), false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mListingsToShare != null) {
            // Copied into an ArrayList so the saved value is serializable whatever list type the
            // adapter returned.
            outState.putSerializable(SAVE_STATE_LISTING_IDS_TO_SHARE_KEY, new ArrayList<>(mListingsToShare));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Open the list actions menu
     *
     * @param view anchor view for the menu
     */
    public void openActionMenu(View view) {
        // The popup uses the same menu resource as the options menu and becomes mMenu, so the same
        // visibility rules apply. Refine is then always hidden here, and clicks go through
        // onOptionsItemSelected.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.customPopupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, view, Gravity.END);
        popup.getMenuInflater().inflate(R.menu.search_results_list, popup.getMenu());
        mMenu = popup.getMenu();
        refreshMenuItemsVisibility();
        mMenu.findItem(R.id.menu_refine).setVisible(false);
        popup.setOnMenuItemClickListener(this::onOptionsItemSelected);
        popup.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_results_list, menu);
        mMenu = menu;

        MenuItem menuRefine = menu.findItem(R.id.menu_refine);
        // The refine item is handed to updateActionMenuFilterQty before the visibility rules run.
        updateActionMenuFilterQty(menuRefine);

        refreshMenuItemsVisibility();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refine is handed to the host; every other list action starts an action mode of the
        // matching type, and the send actions check shareability first.
        int itemId = item.getItemId();

        if (itemId == R.id.menu_refine) {
            mCallback.onRefineClicked();
            return true;
        } else if (itemId == R.id.menu_add_to_favorites) {
            startActionMode(MODE_ADD_TO_FAVORITES);
            return true;
        } else if (itemId == R.id.menu_send_by_email) {
            startShareActionMode(MODE_SEND_BY_EMAIL);
            return true;
        } else if (itemId == R.id.menu_send_by_sms) {
            startShareActionMode(MODE_SEND_BY_SMS);
            return true;
        } else if (itemId == R.id.menu_delete) {
            startActionMode(MODE_DELETE);
            return true;
        } else if (itemId == R.id.menu_move_to_rejected) {
            startActionMode(MODE_MOVE_TO_REJECTED);
            return true;
        } else if (itemId == R.id.menu_move_to_possibility) {
            startActionMode(MODE_MOVE_TO_POSSIBILITY);
            return true;
        } else if (itemId == R.id.menu_move_to_favorite) {
            startActionMode(MODE_MOVE_TO_FAVORITE);
            return true;
        } else if (itemId == R.id.add_to_card) {
            startActionMode(MODE_ADD_TO_CARD);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startShareActionMode(int shareActionModeType) {
        // When no loaded listing is shareable, no mode starts and only the toast appears.
        if (!containShareableListing(mCallback.getListingSearchResults().getListings())) {
            AppToast.makeText(requireContext(), R.string.listings_all_not_shareable_message, Toast.LENGTH_LONG)
                    .show();
        } else {
            startActionMode(shareActionModeType);
        }
    }

    private boolean containShareableListing(List<ListingSummary> listingSummaries) {
        // Stops at the first shareable listing; an empty list gives false.
        for (ListingSummary listing : listingSummaries) {
            if (listing.isShareable()) {
                return true;
            }
        }
        return false;
    }

    private boolean containNotShareableListing(List<ListingSummary> listingSummaries) {
        // Stops at the first unshareable listing; an empty list gives false.
        for (ListingSummary listing : listingSummaries) {
            if (!listing.isShareable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refresh the menu item visibility based on from where the listings are loaded
     */
    private void refreshMenuItemsVisibility() {
        // Nothing to update before the fragment is attached or a menu exists.
        if (getActivity() == null || mMenu == null) {
            return;
        }

        // Before results are cached, only refine may show, as the host decides; every action item
        // is hidden.
        if (listingSearchResults == null) {
            boolean refinedSearchResultMenuEnable = mCallback.isRefinedSearchResultMenuEnable();
            setMenuItemsVisibility(mMenu, false,
                    refinedSearchResultMenuEnable, false, false, false,
                    false, false, false, false);
            return;
        }

        Lazy<IsPortalContentClientInteractor> isPortalContentClientInteractorLazy = KoinJavaComponent.<IsPortalContentClientInteractor>inject(IsPortalContentClientInteractor.class);
        boolean isDeleteVisible = false,
                isRefineVisible = true,
                isAddToFavoritesVisible,
                isSendByEmailVisible,
                isSendBySmsVisible,
                isMoveToRejectedVisible,
                isMoveToFavoriteVisible,
                isMoveToPossibilityVisible,
                isAddToCardVisible;

        // Refine by mode: in FAVORITES the free configuration shows it unless the user is a portal
        // content client, and otherwise only when there is no contact id. Matrix, multi-pin and
        // cart always hide it, saved search asks the host, and all other modes keep it.
        if (SearchMode.FAVORITES.equals(mSearchMode)) {
            isRefineVisible = getCurrentApplicationConfigInteractor.getValue().execute().isFree() ? !isPortalContentClientInteractorLazy.getValue().execute() : TextUtils.isEmpty(mCallback.getContactId());
        } else if (SearchMode.MATRIX_SEARCH.equals(mSearchMode) || SearchMode.MULTI_PIN.equals(mSearchMode) || SearchMode.CART.equals(mSearchMode)) {
            isRefineVisible = false;
        } else if (SearchMode.SAVED_SEARCH.equals(mSearchMode)) {
            isRefineVisible = mCallback.isRefinedSearchResultMenuEnable();
        }

        // Status-based favorites apply when they are enabled and either a non-free configuration
        // has a contact or a free configuration is a portal content client. The && parts bind
        // before the ||. In that case only the three move actions show, each with its own label.
        if (FavoritesUtil.hasFavoritesByStatus() && (!getCurrentApplicationConfigInteractor.getValue().execute().isFree() && !TextUtils.isEmpty(mCallback.getContactId())
                || getCurrentApplicationConfigInteractor.getValue().execute().isFree() && isPortalContentClientInteractorLazy.getValue().execute())) {
            isDeleteVisible = false;
            isAddToFavoritesVisible = false;
            isSendByEmailVisible = false;
            isSendBySmsVisible = false;
            isMoveToRejectedVisible = true;
            isMoveToPossibilityVisible = true;
            isMoveToFavoriteVisible = true;

            updateFavoriteActionMenuItemLabel(R.id.menu_move_to_rejected, FavoriteStatusType.REJECTED, R.string.common_favorite_status_rejected);
            updateFavoriteActionMenuItemLabel(R.id.menu_move_to_favorite, FavoriteStatusType.FAVORITE, R.string.common_favorite_status_favorites);
            updateFavoriteActionMenuItemLabel(R.id.menu_move_to_possibility, FavoriteStatusType.POSSIBILITY, R.string.common_favorite_status_possibilities);

        } else {
            isMoveToRejectedVisible = false;
            isMoveToPossibilityVisible = false;
            isMoveToFavoriteVisible = false;

            // Outside status-based favorites, only the FAVORITES mode can show delete, under the
            // rule in isDeleteVisibleForFavoriteViewMode.
            if (SearchMode.FAVORITES.equals(mSearchMode)) {
                isDeleteVisible = isDeleteVisibleForFavoriteViewMode();
            }

            // Add to favorites is hidden only when delete shows and there is no contact id; then
            // the delete item is relabeled as removal from favorites, otherwise the add item gets
            // its label.
            isAddToFavoritesVisible = !(isDeleteVisible && TextUtils.isEmpty(mCallback.getContactId()));
            if (!isAddToFavoritesVisible) {
                MenuItem menuItem = mMenu.findItem(R.id.menu_delete);
                if (menuItem != null) {
                    menuItem.setTitle(getString(R.string.common_action_favorite_statuses_remove_from, getFavoriteString()));
                }
            } else {
                MenuItem menuItem = mMenu.findItem(R.id.menu_add_to_favorites);
                if (menuItem != null) {
                    menuItem.setTitle(getString(R.string.common_action_favorite_statuses_add_to, getFavoriteString()));
                }
            }
            isSendByEmailVisible = true;
            isSendBySmsVisible = true;
        }

        // Cart mode always shows delete with the cart title, overriding the earlier rules, but
        // only when the current menu contains a delete item.
        if (SearchMode.CART.equals(mSearchMode) && mMenu.findItem(R.id.menu_delete) != null) {
            mMenu.findItem(R.id.menu_delete).setTitle(R.string.cart_content_delete_cart_menu_title);
            isDeleteVisible = true;
        }

        IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
        // Add to cart shows only when the cart feature is allowed, the mode is neither cart nor
        // multi-pin, and the current menu holds the item.
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_CART_AVAILABLE) &&
                !SearchMode.CART.equals(mSearchMode) &&
                !SearchMode.MULTI_PIN.equals(mSearchMode) &&
                mMenu.findItem(R.id.add_to_card) != null) {
            mMenu.findItem(R.id.add_to_card).setTitle(R.string.listing_list_add_to_cart);
            isAddToCardVisible = true;
        } else {
            isAddToCardVisible = false;
        }

        setMenuItemsVisibility(mMenu,
                isDeleteVisible, isRefineVisible, isAddToFavoritesVisible, isSendByEmailVisible, isSendBySmsVisible, isMoveToRejectedVisible, isMoveToPossibilityVisible, isMoveToFavoriteVisible, isAddToCardVisible
        );
    }

    @NonNull
    private String getFavoriteString() {
        // The third argument is true for every language except French, whose code is "fr"; the
        // comparison ignores case.
        return UIUtil.getString(
                getResources(),
                R.string.common_favorite_status_favorites,
                !Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey())
        );
    }

    private void updateFavoriteActionMenuItemLabel(int menuId, FavoriteStatusType favoriteStatusType, int favoriteStatusTypeLabelResId) {
        MenuItem menuItem = mMenu.findItem(menuId);
        if (menuItem != null) {
            menuItem.setTitle(getLinkedListingActionLabel(favoriteStatusType, favoriteStatusTypeLabelResId));
        }
    }

    @NonNull
    private String getLinkedListingActionLabel(FavoriteStatusType favoriteStatusType, int favoriteStatusTypeLabelResId) {
        String favoriteTypeLabel = UIUtil.getString(
                getResources(),
                favoriteStatusTypeLabelResId,
                !Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey())
        );
        // Outside favorites every status action reads as add to. Inside favorites the current
        // status reads as remove from and the others as move to; for example, while viewing
        // REJECTED, the rejected item says remove from.
        if (!SearchMode.FAVORITES.equals(mSearchMode)) {
            return getString(R.string.common_action_favorite_statuses_add_to, favoriteTypeLabel);
        } else {
            return favoriteStatusType.equals(mCallback.getFavoriteStatusType())
                    ? getString(R.string.common_action_favorite_statuses_remove_from, favoriteTypeLabel)
                    : getString(R.string.common_action_favorite_statuses_move_to, favoriteTypeLabel);
        }
    }

    private boolean isDeleteVisibleForFavoriteViewMode() {
        boolean isDeleteVisible;
        // && binds before ||. Example: non-free configuration, contact set, status FAVORITE gives
        // false; the same with status POSSIBILITY, or any case with no contact, gives true.
        isDeleteVisible =
                SearchMode.FAVORITES != mSearchMode ||
                        mCallback.getContactId() == null ||
                        getCurrentApplicationConfigInteractor.getValue().execute().isFree() ||
                        mCallback.getFavoriteStatusType() != FavoriteStatusType.REJECTED && mCallback.getFavoriteStatusType() != FavoriteStatusType.FAVORITE;
        return isDeleteVisible;
    }

    private void setMenuItemsVisibility(Menu menu, boolean isDeleteVisible, boolean isRefineVisible, boolean isAddToFavoritesVisible, boolean isSendByEmailVisible, boolean isSendBySmsVisible, boolean isMoveToRejectedVisible, boolean isMoveToPossibilityVisible, boolean isMoveToFavoriteVisible, boolean isAddToCardVisible) {
        // Menus differ in which items they hold, so a null menu is ignored and each missing item
        // is skipped by setMenuItemVisibility.
        if (menu != null) {
            MenuItem deleteMenuItem = menu.findItem(R.id.menu_delete);
            MenuItem refineMenuItem = menu.findItem(R.id.menu_refine);
            MenuItem addToFavoritesMenuItem = menu.findItem(R.id.menu_add_to_favorites);
            MenuItem sendByEmailMenuItem = menu.findItem(R.id.menu_send_by_email);
            MenuItem sendBySmsMenuItem = menu.findItem(R.id.menu_send_by_sms);
            MenuItem addToRejectedMenuItem = menu.findItem(R.id.menu_move_to_rejected);
            MenuItem addToPossibilityMenuItem = menu.findItem(R.id.menu_move_to_possibility);
            MenuItem addToFavoriteMenuItem = menu.findItem(R.id.menu_move_to_favorite);
            MenuItem addToCartMenuItem = menu.findItem(R.id.add_to_card);

            setMenuItemVisibility(deleteMenuItem, isDeleteVisible);
            setMenuItemVisibility(refineMenuItem, isRefineVisible);
            setMenuItemVisibility(addToFavoritesMenuItem, isAddToFavoritesVisible);
            setMenuItemVisibility(sendByEmailMenuItem, isSendByEmailVisible);
            setMenuItemVisibility(sendBySmsMenuItem, isSendBySmsVisible);
            setMenuItemVisibility(addToRejectedMenuItem, isMoveToRejectedVisible);
            setMenuItemVisibility(addToPossibilityMenuItem, isMoveToPossibilityVisible);
            setMenuItemVisibility(addToFavoriteMenuItem, isMoveToFavoriteVisible);
            setMenuItemVisibility(addToCartMenuItem, isAddToCardVisible);
        }
    }

    private void setMenuItemVisibility(MenuItem item, boolean isVisible) {
        if (item != null) {
            item.setVisible(isVisible);
        }
    }

    private boolean isActionModeStarted() {
        return mSelectedActionMode != null;
    }

    /**
     * Start the corresponding action mode if it is not already started
     * and update action mode label
     *
     * @param actionModeType The action mode type to start
     */
    private void startActionMode(int actionModeType) {
        // A new mode starts only when none is running; otherwise the requested type is ignored and
        // only the selected count is refreshed.
        if (!isActionModeStarted()) {
            mSelectedActionBarCallBack = new ActionBarCallBack(actionModeType);
            ((AppCompatActivity) requireActivity()).startSupportActionMode(mSelectedActionBarCallBack);
        }
        updateActionModeSelectedLabel();
    }

    /**
     * Stop the action mode if it is started and reset all action mode data
     */
    public void finishActionMode() {
        if (mSelectedActionMode != null) {
            // Finishing the mode triggers onDestroyActionMode, which also clears the adapter
            // selection; the fields are reset here as well so the state is consistent even when no
            // mode was running.
            mSelectedActionMode.finish();
            mSelectedActionMode = null;
        }
        mSelectedActionBarCallBack = null;
    }

    private void updateActionModeSelectedLabel() {
        if (mSelectedActionMode != null) {
            // The title shows the current number of selected rows, using the adapter's count.
            mSelectedActionMode.setTitle(UIUtil.getSelectedString(getResources(), mAdapter.getSelectedItemCount()));
        }
    }

    /**
     * Show a part (with message) or not
     *
     * @param visible Show the part or not
     */
    private void setNoResultsVisibility(boolean visible) {
        mBinding.noResultTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showHideSortFilterLayout() {
        // Hidden when results are missing or empty, so there is never a sort control over an empty
        // list.
        mBinding.sortByLayout.setVisibility(
                listingSearchResults != null && listingSearchResults.getListings().size() > 0
                        ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Initialize or reset the current sort filter label
     */
    private void initCurrentSortFilterLabel() {
        ListingSortFilter listingSortFilter = mCallback.getSortFilter();
        // The label comes from the host's current filter, not from the one last requested, so it
        // reflects what was actually applied.
        String label = KoinJavaComponent.<GetListingSortFilterSelectionLabelInteractor>inject(GetListingSortFilterSelectionLabelInteractor.class).getValue().execute(listingSortFilter);
        mBinding.sortByTextView.setText(label);
    }

    /**
     * Show the sort filter dialog picker
     */
    private void showSortFilterDialog() {
        // Opens preset with the current mode and filter; a confirmed choice goes through
        // setSortFilter as a user action. The lambda returns null because the listener type
        // expects a return value.
        ListingSortFilterPickerDialog listingSortFilterPickerDialog = ListingSortFilterPickerDialog.newInstance(
                mSearchMode, mCallback.getSortFilter()
        );
        listingSortFilterPickerDialog.setOnSelectionConfirmed(sortFilter -> {
            setSortFilter(sortFilter, true);
            return null;
        });
        listingSortFilterPickerDialog.show(getChildFragmentManager(), "sortFilterPickerDialogFragment");
    }

    private void setSortFilter(ListingSortFilter sortFilter, boolean fromUser) {
        // A distance sort needs a location. Without one, non-user calls are dropped silently. A
        // user call applies at once if fine location is already granted; otherwise it waits in
        // mDesiredSortFilter while permission is asked, and the observer applies it after a grant.
        if (mCurrentDeviceLocation == null && sortFilter.getSortFilterType() instanceof ListingSortFilterType.Distance) {
            if (fromUser) {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    applySortFilter(sortFilter, true);
                } else {
                    mDesiredSortFilter = sortFilter;
                    mLocationPermissionController.askPermission();
                }
            }
        } else {
            applySortFilter(sortFilter, fromUser);
        }
    }

    private void applySortFilter(ListingSortFilter sortFilter, boolean fromUser) {
        // The host applies the filter first, so the label read right after shows the new
        // selection.
        mCallback.setSortFilter(sortFilter, fromUser);
        initCurrentSortFilterLabel();
    }

    private synchronized void updateCurrentDeviceLocation() {
        // Keeps the previous location when none is known, so a position found earlier is not lost.
        Location lastLocation = LocationUtils.getLastKnownLocation(requireActivity(), false);
        if (lastLocation != null) {
            mCurrentDeviceLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
    }

    @Override
    public void notifyListingsSearchResultsChanged(boolean shouldRecreateAdapter, boolean isClearData, boolean getFromCache) {
        // Refreshes the cache before anything reads it; zero listings shows the empty text. The
        // menus, sort row and adapter follow, then the progress is hidden and saving is enabled.
        listingSearchResults = mCallback.getListingSearchResults();
        setNoResultsVisibility(listingSearchResults.getListingsCount() == 0);
        refreshMenuItemsVisibility();
        showHideSortFilterLayout();

        // init adapter
        initAdapter(shouldRecreateAdapter);

        hideInternalProgress();

        setSaveSearchButtonEnabled();
    }

    private void updateSaveButtonVisibility() {
        mBinding.saveSearchButton.setVisibility(isSaveSearchButtonVisible() ? View.VISIBLE : View.GONE);
    }

    private boolean isSaveSearchButtonVisible() {
        boolean isSaveSearchButtonVisible;
        // Multi-pin never shows the button; otherwise only the advanced, map, saved search and MLS
        // modes show it.
        if (SearchMode.MULTI_PIN.equals(mSearchMode)) {
            isSaveSearchButtonVisible = false;
        } else {
            isSaveSearchButtonVisible = SearchMode.ADVANCED.equals(mSearchMode) || SearchMode.MAP.equals(mSearchMode) || SearchMode.SAVED_SEARCH.equals(mSearchMode) || SearchMode.MLS.equals(mSearchMode);
        }
        return isSaveSearchButtonVisible;
    }

    @Override
    public void notifyStartListingsSearch(boolean shouldHideList) {
        // A new search hides the empty text, shows progress (optionally hiding the list) and
        // disables saving until notifyListingsSearchResultsChanged enables it again.
        refreshMenuItemsVisibility();
        setNoResultsVisibility(false);

        showInternalProgress(shouldHideList);
        mBinding.saveSearchButton.setEnabled(false);
    }

    private void observeShareListingPublicByEmail() {
        viewModel.getListingPublicEmail().observe(getViewLifecycleOwner(), shareContentResume -> {
            if (shareContentResume != null) {
                // Opens the email composer with no recipient, using the subject and body the view
                // model built; null values are ignored.
                IntentUtil.openComposeEmail(getActivity(), null, shareContentResume.getSubject(), shareContentResume.getContent());
            }
        });
    }

    private void observeShareListingBySms() {
        viewModel.getShareSmsListingData().observe(getViewLifecycleOwner(), shareContentResume -> {
            if (shareContentResume != null) {
                // Sends to the stored number and then clears it; in the free flow no number was
                // stored, so it is null here.
                IntentUtil.sendSMS(
                        requireActivity(),
                        shareContentResume.getContent(),
                        mPhoneNumberToShareTo
                );
                mPhoneNumberToShareTo = null;
            }
        });
    }

    private void observeError() {
        viewModel.getError().observe(getViewLifecycleOwner(), fetchDataError -> {
            if (fetchDataError != null) {
                // Each non-null error is shown in the app's error dialog.
                DefaultApp.showErrorDialog(getActivity(), fetchDataError);
            }
        });
    }

    private void startSendByEmailAction() {
        if (validateListingToShareSelections()) { // if selected listings contain unshareable ones, they will be unselected here
            // Free configurations request public email content from the view model; the others
            // open the email activity with the listings captured in mListingsToShare.
            if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
                sendGetListingPublicEmail();
            } else {
                openSendListingEmailActivity();
            }
        }
    }

    private boolean validateListingToShareSelections() {
        // The selection is copied into mListingsToShare first; both the email and SMS flows read
        // it afterwards.
        mListingsToShare = mAdapter.getSelectedItems();
        if (!validateContainShareableListings(mListingsToShare)) { // If all selected listings are NOT shareable, we cannot proceed sharing
            return false;
        }

        if (containNotShareableListing(mListingsToShare)) { // If At least one listing is unShareable, we show the alert message
            removeNotShareableListingFromSelection();
        }

        return true;
    }

    private void removeNotShareableListingFromSelection() {
        unselectNotShareableListings();
        // The list is read again after unselecting, so only shareable listings stay in
        // mListingsToShare.
        AppToast.makeText(requireContext(), R.string.listings_some_not_shareable_message, Toast.LENGTH_LONG).show();
        mListingsToShare = mAdapter.getSelectedItems();
    }

    private void unselectNotShareableListings() {
        // Indexes in the host's listing list are used as adapter positions when unselecting.
        List<ListingSummary> listings = mCallback.getListingSearchResults().getListings();
        for (int i = 0; i < listings.size(); i++) {
            if (!listings.get(i).isShareable()) {
                mAdapter.toggleSelection(i, false);
            }
        }
    }

    private void toggleShareableSelection(boolean isSelected) {
        // Only shareable rows are toggled; unshareable rows keep their state.
        for (int i = 0; i < mCallback.getListingSearchResults().getListings().size(); i++) {
            if (mCallback.getListingSearchResults().getListings().get(i).isShareable()) {
                mAdapter.toggleSelection(i, isSelected);
            }
        }
    }

    private void startSendBySmsAction() {
        if (validateListingToShareSelections()) {
            // Free configurations request public SMS content at once; the others first pick a
            // contact and continue in onActivityResult.
            if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
                sendGetListingPublicSMS();
            } else {
                openSelectContactToSendBySMS();
            }
        }
    }

    private boolean validateContainShareableListings(List<ListingSummary> listingSummaries) {
        if (!containShareableListing(listingSummaries)) {
            // The message is chosen as singular or plural from the number of selected listings,
            // such as one selected listing versus several.
            String listingMessageAboutSelection = UIUtil.getSingularOrPluralString(
                    requireContext().getResources(), R.string.listings_not_shareable_message, R.string.listings_all_not_shareable_message, listingSummaries.size()
            );
            AppToast.makeText(requireContext(), listingMessageAboutSelection, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void sendGetListingPublicEmail() {
        // A share is tracked for each listing before the content is requested.
        DefaultApp.getTrackerController().onListingsShared(getListingsEvents());
        viewModel.sendGetListingPublicEmail(mListingsToShare);
    }

    @NonNull
    private List<ListingTrackerEvent> getListingsEvents() {
        List<ListingTrackerEvent> listingEvents = new ArrayList<>();
        for (ListingSummary listingSummary : mListingsToShare) {
            listingEvents.add(listingSummary.buildTrackingEvent());
        }
        return listingEvents;
    }

    private void sendGetListingPublicSMS() {
        DefaultApp.getTrackerController().onListingsShared(getListingsEvents());
        viewModel.sendGetListingPublicSMS(mListingsToShare);
    }

    /**
     * Open a send listing by email activity, passing the listings to share
     */
    private void openSendListingEmailActivity() {
        Intent intent = new Intent(getContext(), SendListingEmailActivity.class);
        // The listings travel through a shared data holder rather than intent extras.
        EnterActivityDataHolder.INSTANCE.setData(mListingsToShare);
        startActivity(intent);
    }

    /**
     * Open the select contact to send by SMS
     */
    private void openSelectContactToSendBySMS() {
        Intent intent = new Intent(getContext(), ContactsActivity.class);
        // The picker may return without a selection; resumeAgentAppActionSendBySMS still runs on
        // RESULT_OK with the picker's values, which become empty strings when missing.
        intent.putExtra(ContactsActivity.IntentKey.CAN_SKIP_SELECTION.getKey(), true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS);
    }

    private void resumeAgentAppActionSendBySMS(String cellular, String language) {
        // Nothing is pending, so nothing is sent or tracked.
        if (mListingsToShare == null) {
            return;
        }

        DefaultApp.getTrackerController().onListingsShared(getListingsEvents());
        // The number is stored before the request so that the SMS observer has it when the content
        // arrives; clearing the pending list stops a second result from sending the same listings
        // again.
        mPhoneNumberToShareTo = cellular;
        viewModel.sendGetListingAgentSMS(mListingsToShare, language);
        mListingsToShare = null;
    }

    private void showInternalProgress(boolean shouldHideList) {
        // With shouldHideList false the list stays visible under the progress bar.
        if (mIsInternalProgressVisible) {
            if (shouldHideList) {
                mBinding.recyclerView.setVisibility(View.GONE);
            }
            mBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideInternalProgress() {
        if (mIsInternalProgressVisible) {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hiding the page ends any running action mode; showing it sets the save button from the
        // host's canSaveSearch.
        if (!isVisibleToUser) {
            finishActionMode();
        } else if (mCallback != null) {
            if (mCallback.canSaveSearch()) {
                setSaveSearchButtonEnabled();
            } else {
                setSaveSearchButtonDisabled();
            }
        }
    }

    private void startAddToCardActivity() {
        Intent addToCartContactPickerActivityIntent = new Intent(getContext(), AddToCartContactPickerActivity.class);
        ArrayList<String> listingIds = new ArrayList<>();
        // Reads the selection before onActionItemClicked finishes the mode, since finishing clears
        // it.
        for (ListingSummary listingSummary : mAdapter.getSelectedItems()) {
            listingIds.add(listingSummary.getId());
        }
        // Listing ids go under the "listingIds" key for the cart contact picker.
        addToCartContactPickerActivityIntent.putStringArrayListExtra("listingIds", listingIds);
        startActivity(addToCartContactPickerActivityIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the location controller first, whatever its code.
        mLocationPermissionController.onActivityResult(requestCode);

        // Send sms
        if (requestCode == REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS && resultCode == Activity.RESULT_OK) {
            resumeAgentAppActionSendBySMS(
                    DataUtil.getValueOrEmpty(data.getStringExtra(ContactsActivity.ResultKey.CELLULAR.getKey())),
                    DataUtil.getValueOrEmpty(data.getStringExtra(ContactsActivity.ResultKey.LANGUAGE.getKey()))
            );
        }
    }

    /**
     * Short keys for the fragment arguments, used by getBundle when writing and by onCreate when
     * reading.
     */
    public enum ArgumentKey {
        VIEWMODE("vm"),
        IS_INTERNAL_PROGRESS_VISIBLE("wp");

        private final String key;

        ArgumentKey(@NonNull String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Action bar callback for multiple listings selection
     */
    private class ActionBarCallBack implements ActionMode.Callback {
        /**
         * Holds one of the MODE_ constants, not a menu item id. allSelected records the select-all
         * state, which starts false for each new mode.
         */
        private final int actionMenuItemId;
        private boolean allSelected = false;

        /**
         * Constructor for the action bar call back
         */
        private ActionBarCallBack(int actionMenuItemId) {
            this.actionMenuItemId = actionMenuItemId;
        }

        /**
         * Action menu Item type
         */
        public int getActionMenuItemId() {
            return actionMenuItemId;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();

            switch (actionMenuItemId) {
                case MODE_ADD_TO_FAVORITES:
                    inflater.inflate(R.menu.search_results_list_add_to_fav, menu);
                    break;
                case MODE_SEND_BY_EMAIL:
                    inflater.inflate(R.menu.search_results_list_send_by_email, menu);
                    break;
                case MODE_SEND_BY_SMS:
                    inflater.inflate(R.menu.search_results_list_send_by_sms, menu);
                    break;
                case MODE_DELETE:
                    inflater.inflate(R.menu.search_results_list_delete, menu);
                    break;
                case MODE_MOVE_TO_REJECTED:
                    inflater.inflate(R.menu.search_results_list_move_to_rejected, menu);
                    break;
                case MODE_MOVE_TO_POSSIBILITY:
                    inflater.inflate(R.menu.search_results_list_move_to_possibility, menu);
                    break;
                case MODE_MOVE_TO_FAVORITE:
                    inflater.inflate(R.menu.search_results_list_move_to_favorite, menu);
                    break;
                case MODE_ADD_TO_CARD:
                    inflater.inflate(R.menu.search_results_list_add_to_card, menu);
                    break;
                case MODE_CHOOSE:
                default:
                    inflater.inflate(R.menu.search_results_list_choose, menu);
                    break;
            }

            mMenu = menu;
            refreshMenuItemsVisibility();

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();

            // Check if action is select all
            if (itemId == R.id.menu_select_all) {
                // Select all keeps the mode open and does not check for an empty selection.
                startActionSelectAllListings();
                return false;
            }

            // Check if something is selected
            if (mAdapter.getSelectedItemCount() == 0) {
                // With nothing selected a toast appears and the mode stays open.
                AppToast.makeText(getActivity(), R.string.common_no_selection, Toast.LENGTH_LONG).show();
                return true;
            }

            if (itemId == R.id.menu_add_to_favorites) {
                // The selection is copied before mode.finish, because destroying the mode clears
                // the adapter's selection.
                mCallback.addListingsToFavorites(new ArrayList<>(mAdapter.getSelectedItems()), FavoriteStatusType.FAVORITE);
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_move_to_rejected) {
                executeFavoriteAction(FavoriteStatusType.REJECTED);
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_move_to_favorite) {
                executeFavoriteAction(FavoriteStatusType.FAVORITE);
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_move_to_possibility) {
                executeFavoriteAction(FavoriteStatusType.POSSIBILITY);
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_send_by_email) {
                // For free we will send on all listings selected by share listing by email
                startSendByEmailAction();
                // Finishing here is safe for the share flow because it already copied the
                // selection into mListingsToShare.
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_send_by_sms) {
                startSendBySmsAction();
                mode.finish();
                return true;
            } else if (itemId == R.id.menu_delete) {
                mCallback.deleteSelectedListings(new ArrayList<>(mAdapter.getSelectedItems()));
                mode.finish();
                return true;
            } else if (itemId == R.id.add_to_card) {
                startAddToCardActivity();
                mode.finish();
                return true;
            } else {
                return false;
            }
        }

        private void startActionSelectAllListings() {
            // Each press flips the flag: the first selects all, or only shareable rows in a send
            // mode, and the next clears. Manual deselection does not reset the flag.
            allSelected = !allSelected;
            if (allSelected) {
                if (isShareActionModeStarted()) {
                    selectShareableListings();
                } else {
                    selectAllListings();
                }
            } else {
                clearSelectedListings();
            }
            updateActionModeSelectedLabel();
        }

        /**
         * Select all listings currently loaded
         */
        private void selectAllListings() {
            mAdapter.toggleAllSelection(true);
        }

        private void selectShareableListings() {
            toggleShareableSelection(true);
            // A toast appears when no loaded listing could be selected because none is shareable.
            if (mAdapter.getSelectedItems().size() == 0) {
                AppToast.makeText(requireContext(), R.string.listings_all_not_shareable_message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Clear all selected listings
         */
        private void clearSelectedListings() {
            mAdapter.toggleAllSelection(false);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the fragment's mode state and the adapter's selection, so the next mode
            // starts empty.
            mSelectedActionMode = null;
            mSelectedActionBarCallBack = null;
            mAdapter.setIsInSelectionMode(false);
            mAdapter.clearSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The mode is stored here, so isActionModeStarted becomes true once the mode is
            // prepared. Returning false reports that the menu was not changed.
            mSelectedActionMode = mode;

            if (mAdapter != null) {
                mAdapter.setIsInSelectionMode(true);
            }

            return false;
        }

        private void executeFavoriteAction(FavoriteStatusType favoriteStatusType) {
            // Choosing the status the view already shows, or a null status, deletes the selection;
            // any other status adds the selection to that status through the host.
            if (favoriteStatusType == null || favoriteStatusType.equals(mCallback.getFavoriteStatusType())) {
                mCallback.deleteSelectedListings(new ArrayList<>(mAdapter.getSelectedItems()));
            } else {
                mCallback.addListingsToFavorites(new ArrayList<>(mAdapter.getSelectedItems()), favoriteStatusType);
            }
        }
    }
}
