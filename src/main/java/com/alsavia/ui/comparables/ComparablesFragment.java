/*
 * Shows four setting rows (listing status radio group, price range slider, radius slider and
 * matching-bedrooms switch) that edit one ComparableConfig and save each edit with a
 * SetComparablesConfig request. onCreate reads the config, listing id and title from the
 * arguments. onCreateView then builds the list, the status labels and the adapter, in that order,
 * because the adapter reads the labels. Every row listener changes mComparableConfig in place,
 * queues a save request and notifies the optional callback. The menu can reset the config from the
 * server's response, or send a GetComparables request whose result opens the search results
 * screen.
 */
package com.alsavia.ui.comparables;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.BinaryValue;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.data.search.SearchMode;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource.listing.listingstatus.ListingStatusGroupTypeRemoteEntityMapper;
import com.alsavia.R;
import com.alsavia.data.ComparableConfig;
import com.alsavia.firebase.analytics.ScreenNameUtil.TrackedScreen;
import com.alsavia.network.GetComparables;
import com.alsavia.network.SetComparablesConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.OnSeekbarChangeListener;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.OnSwitchChangeListener;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.SettingItem;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.SettingRadioGroupItem;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.SettingSeekbarItem;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.SettingSwitchItem;
import com.alsavia.ui.search.results.SearchResultsActivity;
import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment Class that allows to choose parameters of comparable search
 */
public class ComparablesFragment extends BaseNavigationFragment {
	/**
	 * The intent keys
	 */
	public enum IntentKey {
		VIEWMODE,
		COMPARABLES_CONFIG,
		LISTING_ID,
		COMPARABLES_TITLE;

		/**
		 * The key is the constant's name, so renaming a constant changes the Bundle key that
		 * newInstance writes and onCreate reads.
		 */
		private final String key = name();

		public String getKey() {
			return this.key;
		}
	}

	/**
	 * Key used in the adapter to identify items.
	 */
	private enum ComparablesKey {
		PRICING_RANGE,
		RADIUS,
		HAS_MATCHING_BEDROOMS_COUNT,
		GENERIC_STATUS,
		UNDEFINED;

		/**
		 * Each setting item is identified by the constant's name, e.g. "RADIUS".
		 */
		String getKey() {
			return this.name();
		}
	}

	/**
	 * Receives the fragment's own mComparableConfig instance, which later edits keep changing in
	 * place.
	 */
	public interface ComparablesCallback {
		void comparableChanged(final ComparableConfig comparableConfig);
	}

	/**
	 * Created by showProgressDialog and set back to null by hideProgressDialog, so null or not
	 * showing means no spinner is up.
	 */
	private Dialog mProgressDialog;

	/**
	 * Runs parallel to listingStatusGroupTypes: label i describes type i, and the radio group's
	 * checked index is read back through that list.
	 */
	private List<String> mListingStatusGroupLabelList;

	/**
	 * Comes from the arguments or, if absent, from ComparableConfig.getDefault; listeners and the
	 * reset response change this one object rather than replacing it.
	 */
	private ComparableConfig mComparableConfig;

	private RecyclerView mItemsRecyclerView;

	/**
	 * The four item fields are kept so the reset response can push new values into the rows that
	 * are already displayed.
	 */
	private SettingSeekbarItem mRadiusSettingItem;

	private SettingSeekbarItem mPridingRangeSettingItem;

	private SettingSwitchItem mHasMatchingBedroomsCountSettingItem;

	private SettingRadioGroupItem mListingStatusGroupSettingItem;

	/**
	 * The GetComparables request in flight, kept so onPause or a new search can cancel it.
	 */
	private GetComparables mGetComparables;

	/**
	 * Null when no LISTING_ID argument was given, which isFromSettings treats as being opened from
	 * settings.
	 */
	private String mListingId;

	private String mComparablesTitle;

	/**
	 * Ordered choices behind the radio group; the order fixes which index means which status.
	 */
	private List<ListingStatusGroupType> listingStatusGroupTypes;

	/**
	 * Set only through setCallback, never stored in the arguments, so a fragment rebuilt by the
	 * system from its Bundle has no callback until one is set again.
	 */
	private ComparablesCallback mComparablesCallback;

	public static ComparablesFragment newInstance(final ComparableConfig comparableConfig, final String listingId, final String title) {
		// Same as the four-argument factory with no callback.
		return newInstance(comparableConfig, listingId, title, null);
	}

	public static ComparablesFragment newInstance(final ComparableConfig comparableConfig, final String listingId, final String title, ComparablesCallback comparablesCallback) {
		final ComparablesFragment fragment = new ComparablesFragment();
		final Bundle args = new Bundle();
		// The config travels as a Serializable in the arguments, while the callback is attached
		// straight to the instance.
		args.putSerializable(IntentKey.COMPARABLES_CONFIG.getKey(), comparableConfig);
		args.putString(IntentKey.LISTING_ID.getKey(), listingId);
		args.putString(IntentKey.COMPARABLES_TITLE.getKey(), title);
		fragment.setArguments(args);
        fragment.setCallback(comparablesCallback);
        return fragment;
	}

	public void setCallback(ComparablesCallback comparablesCallback) {
		mComparablesCallback = comparablesCallback;
	}

	/**
	 * Triggered when fragment is created
	 *
	 * @param savedInstanceState Bundle
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		// Arguments are absent when the fragment was built without newInstance; the config then
		// stays null and initAdapter builds a default one.
		if (args != null) {
			if (args.containsKey(IntentKey.COMPARABLES_CONFIG.getKey())) {
				mComparableConfig = (ComparableConfig) args.getSerializable(IntentKey.COMPARABLES_CONFIG.getKey());
			}
			// getString gives null for a missing key, so a missing listing id hides the "next"
			// menu item.
			mListingId = args.getString(IntentKey.LISTING_ID.getKey());
			mComparablesTitle = args.getString(IntentKey.COMPARABLES_TITLE.getKey());
		}
	}

	/**
	 * Create the View of this Fragment
	 *
	 * @param inflater          LayoutInflater
	 * @param container         ViewGroup
	 * @param savedInstanceState Bundle
	 *
	 * @return View of this Fragment
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		final View v = inflater.inflate(R.layout.settings_comparables_frag, container, false);

		// Without this, onCreateOptionsMenu is not called and the next/reset actions never appear.
		setHasOptionsMenu(true);

		// Recycler view objects initialization
		mItemsRecyclerView = v.findViewById(R.id.itemsRecyclerView);
		// The layout manager is set here before initAdapter attaches the adapter; initDatasArrays
		// must run before initAdapter because the radio item needs the status types and labels.
		initRecyclerView();

		// Prepare datas for search options
		initDatasArrays();

		// Initialize adapter and data for recyclerview
		initAdapter();

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Title and tracked screen name are set on every resume, so they are restored when the
		// user comes back to this fragment.
		UIUtil.setActionBarTitle(getActivity(), getString(R.string.comparables_title));
		final BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
		if (activity != null) {
			activity.setCurrentScreenName(TrackedScreen.COMPARABLES_SETTINGS.getScreenName());
		}
	}

	/**
	 * Called when the Fragment is no longer resumed
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Cancelling lets the response handler see isCanceled and skip opening the results screen
		// after the user has left; the spinner is dismissed so it does not outlive the pause.
		cancelGetRequest(mGetComparables);
		hideProgressDialog();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.settings_comparables, menu);

		// from settings, it's not possible to launch a comparable request
		menu.findItem(R.id.menu_next).setVisible(!isFromSettings());

		super.onCreateOptionsMenu(menu, inflater);
	}

	private boolean isFromSettings() {
		// A null listing id means no listing to compare against, so no comparables search can be
		// sent.
		return mListingId == null;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		final int idMenuItem = item.getItemId();
		if (idMenuItem == R.id.menu_next) {
			// "next" starts the search and "reset" restores defaults; both are consumed here,
			// while other ids go to the superclass.
			sendGetComparablesRequest();
			return true;
		} else if (idMenuItem == R.id.menu_reset) {
			resetConfigToDefault();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void resetConfigToDefault() {
		//Set default datas
		sendSetComparablesConfigRequest(true);
	}

	/**
	 * Initialize the Datas
	 */
	private void initDatasArrays() {
		// SOLD is added first, so radio index 0 is SOLD and index 1 is ACTIVE.
		listingStatusGroupTypes = new ArrayList<>();
		listingStatusGroupTypes.add(ListingStatusGroupType.SOLD);
		listingStatusGroupTypes.add(ListingStatusGroupType.ACTIVE);

		mListingStatusGroupLabelList = new ArrayList<>();
		for (ListingStatusGroupType listingStatusGroupType : listingStatusGroupTypes) {
			mListingStatusGroupLabelList.add(getListingStatusGroupLabel(listingStatusGroupType));
		}
	}

	public String getListingStatusGroupLabel(ListingStatusGroupType listingStatusGroupType) {
		// ACTIVE and SOLD use this screen's own strings; any other type falls back to the label
		// from the listing status groups.
		switch (listingStatusGroupType) {
			case ACTIVE:
				return getString(R.string.comparables_generic_status_active);
			case SOLD:
				return getString(R.string.comparables_generic_status_sold);
			default:
				return getListingStatusGroupTypeLabel(listingStatusGroupType);
		}
	}

	private String getListingStatusGroupTypeLabel(ListingStatusGroupType listingStatusGroupType) {
		// The interactor is fetched from Koin on each call; an empty result gives an empty label,
		// otherwise the first group's label is used.
		final GetListingStatusGroupsFromTypesInteractor getListingStatusGroupsFromTypesInteractor = KoinJavaComponent.<GetListingStatusGroupsFromTypesInteractor>inject(GetListingStatusGroupsFromTypesInteractor.class).getValue();
		final List<ListingStatusGroup> listingStatusGroups = getListingStatusGroupsFromTypesInteractor.execute(List.of(listingStatusGroupType));
		return listingStatusGroups.isEmpty() ? "" : listingStatusGroups.get(0).getLabel();
	}

	/**
	 * Initialize recycler view
	 */
	private void initRecyclerView() {
		// Fixed size lets RecyclerView skip re-measuring the list when item contents change.
		mItemsRecyclerView.setHasFixedSize(true);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mItemsRecyclerView.setLayoutManager(layoutManager);
		mItemsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
	}

	/**
	 * Initialize adapter of main list
	 */
	private void initAdapter() {
		// Create default configuration if nothing has been defined
		if (mComparableConfig == null) {
			// Used only when no config came in the arguments; the default depends on the current
			// application config's isCanada flag.
			final GetCurrentApplicationConfigInteractor getApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
			mComparableConfig = ComparableConfig.getDefault(getApplicationConfigInteractor.execute().isCanada());
		}

		// Generic status group
		mListingStatusGroupSettingItem = new SettingRadioGroupItem(
				ComparablesKey.GENERIC_STATUS.getKey(),
				getString(R.string.comparables_generic_status),
				translateListingStatusGroupValue(mComparableConfig.getListingStatusGroupType()),
				mListingStatusGroupLabelList,
				(radioGroupId, checkedItemIndex) -> {
					// The checked index maps back through listingStatusGroupTypes, e.g. index 1
					// stores ACTIVE; the config is updated before the save request so the request
					// and callback see the new value.
					mComparableConfig.setListingStatusGroupType(listingStatusGroupTypes.get(checkedItemIndex));
					sendSetComparablesConfigRequest(false);
				}
		);

		// Pricing range slider
		mPridingRangeSettingItem = new SettingSeekbarItem(
				ComparablesKey.PRICING_RANGE.getKey(),
				getString(R.string.comparables_pricing),
				translatePricingRangeValue(mComparableConfig.getPriceRangeInPercent()),
				ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.size() - 1,
				new OnSeekbarChangeListener() {
					@Override
					public String getSeekbarLabel(final int seekbarId, int progress) {
						// progress is an index into the list, with the bar maximum set to size - 1
						// so every position is valid; if the entry at progress is 10 the label
						// reads "±10%".
						return "±" + ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.get(progress) + "%";
					}

					@Override
					public void onSeekbarChanged(final int seekbarId, final int progress) {
						// The stored value is the list entry, not the slider position.
						mComparableConfig.setPriceRangeInPercent(ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.get(progress));
						sendSetComparablesConfigRequest(false);
					}
				}
		);

		// Radius search slider
		mRadiusSettingItem = new SettingSeekbarItem(
				ComparablesKey.RADIUS.getKey(),
				getString(R.string.comparables_search_rad),
				translateRadiusValue(mComparableConfig.getDistance()),
				ComparableConfig.RADIUS_LIST.size() - 1,
				new OnSeekbarChangeListener() {
					@Override
					public String getSeekbarLabel(final int seekbarId, int progress) {
						final float radius = ComparableConfig.RADIUS_LIST.get(progress);
						final String unit;
						// Any unit other than "km" is shown as miles: a radius of 0.5 or 1 reads
						// "mile", and 1.5 reads "miles".
						if ("km".equals(mComparableConfig.getDistanceUnit())) {
							unit = getString(R.string.comparables_km);
						} else {
							final int unitResId = radius <= 1 ? R.string.comparables_mile : R.string.comparables_miles;
							unit = getString(unitResId);
						}
						// "#.##" keeps at most two decimals and drops trailing zeros: 0.25 shows
						// "0.25" and 5.0 shows "5".
						final DecimalFormat df = new DecimalFormat("#.##");
						return df.format(radius) + " " + unit;
					}

					@Override
					public void onSeekbarChanged(final int seekbarId, final int progress) {
						// As with the price slider, the list value at the slider position is
						// stored.
						mComparableConfig.setDistance(ComparableConfig.RADIUS_LIST.get(progress));
						sendSetComparablesConfigRequest(false);
					}
				}
		);

		// Has matching bedrooms count switch
		mHasMatchingBedroomsCountSettingItem = new SettingSwitchItem(
				ComparablesKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(),
				getString(R.string.comparables_has_matching_bedrooms_count),
				mComparableConfig.hasMatchingBedroomsCount(),
				new OnSwitchChangeListener() {
					@Override
					public void onSwitchChanged(final int switchId, final boolean isChecked) {
						// Saved right away, like every other row.
						mComparableConfig.setHasMatchingBedroomsCount(isChecked);
						sendSetComparablesConfigRequest(false);
					}

					@Override
					public String getSwitchLabel(final int switchId, final boolean isChecked) {
						// The label text follows the switch state, so it is read again each time
						// the switch flips.
						return getString(isChecked ? R.string.comparables_has_matching_bedrooms_count_on : R.string.comparables_has_matching_bedrooms_count_off);
					}
				}
		);

		// The insertion order is the order in which the rows appear on screen.
		final List<SettingItem> datas = new ArrayList<>();
		datas.add(mListingStatusGroupSettingItem);
		datas.add(mPridingRangeSettingItem);
		datas.add(mRadiusSettingItem);
		datas.add(mHasMatchingBedroomsCountSettingItem);

		final SettingItemsAdapter adapter = new SettingItemsAdapter(getContext(), datas);
		mItemsRecyclerView.setAdapter(adapter);
	}

	/**
	 * @return index in available values list, or the list size if not found
	 */
	private int translateListingStatusGroupValue(final ListingStatusGroupType listingStatusGroupType) {
		// Linear search over the two choices; an unknown type runs past the end and returns the
		// list size, e.g. 2.
		int i = 0;
		for (ListingStatusGroupType statusGroupType : listingStatusGroupTypes) {
			if (statusGroupType.equals(listingStatusGroupType)) {
				// Return the index of the object in the list
				return i;
			}
			// increment counter
			i++;
		}
		return i;
	}

	/**
	 * @return index in available values list
	 */
	private int translatePricingRangeValue(final int priceRangeInPercent) {
		// indexOf compares boxed Integers; a percentage not in the list selects the last entry.
		final int index = ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.indexOf(priceRangeInPercent);
		return index < 0 ? ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.size() - 1 : index;
	}

	/**
	 * @return index in available values list
	 */
	private int translateRadiusValue(final float radius) {
		// The float is boxed to Float and must match an entry exactly; any other distance gives
		// indexOf -1, which max turns into 0, the first entry.
		return Math.max(ComparableConfig.RADIUS_LIST.indexOf(radius), 0);
	}

	/**
	 * @param isReset true to reset the configuration to its defaults and refresh the items
	 */
	private void sendSetComparablesConfigRequest(final boolean isReset) {
		final SetComparablesConfig request;

		if (isReset) {
			// The reset request carries only the context and the reset flag; the server's reply
			// supplies the values to apply.
			request = new SetComparablesConfig(getContext(), isReset, new SetComparablesConfig.Response() {
				@Override
				public void onResponse(final GetRequest getRequest, final ComparableConfig comparableConfig, final int statusCode) {
					// The fields are copied into the existing object so that the reference already
					// passed to the callback stays current.
					mComparableConfig.setListingStatusGroupType(comparableConfig.getListingStatusGroupType());
					mComparableConfig.setPriceRangeInPercent(comparableConfig.getPriceRangeInPercent());
					mComparableConfig.setDistance(comparableConfig.getDistance());
					mComparableConfig.setHasMatchingBedroomsCount(comparableConfig.hasMatchingBedroomsCount());

					// Each row object is updated from the copied values with the same translate
					// methods used when it was first built.
					mListingStatusGroupSettingItem.setSelectedIndex(translateListingStatusGroupValue(mComparableConfig.getListingStatusGroupType()));
					mPridingRangeSettingItem.setProgressValue(translatePricingRangeValue(mComparableConfig.getPriceRangeInPercent()));
					mRadiusSettingItem.setProgressValue(translateRadiusValue(mComparableConfig.getDistance()));
					mHasMatchingBedroomsCountSettingItem.setIsChecked(mComparableConfig.hasMatchingBedroomsCount());

					final RecyclerView.Adapter adapter = mItemsRecyclerView.getAdapter();
					if (adapter != null) {
						// The rows are redrawn after their backing items change; the null check
						// covers an adapter that is no longer attached.
						adapter.notifyDataSetChanged();
					}
				}
			});
		} else {
			// A normal edit sends the current config, and the reply is ignored.
			request = new SetComparablesConfig(mComparableConfig, new SetComparablesConfig.Response() {
				@Override
				public void onResponse(GetRequest getRequest, ComparableConfig comparableConfig, int statusCode) {
					// Nothing to do here
				}
			});
		}

		// Add request to queue
		NetworkRequestHelper.getInstance().addToRequestQueue(request);

        // The callback runs right after queuing, not from the response, so it gets the config as
        // it stands at that moment.
        if (mComparablesCallback != null) {
            mComparablesCallback.comparableChanged(mComparableConfig);
        }
    }

	/**
	 * Send Get Comparables request
	 */
	private void sendGetComparablesRequest() {
		// Any earlier request is cancelled before the new one is queued; its handler then sees
		// isCanceled and does nothing.
		showProgressDialog();
		cancelGetRequest(mGetComparables);

		final Map<String, Object> params = new HashMap<>();
		params.put(GetComparables.RequestKey.LISTING_ID.getKey(), mListingId);
		// The price uses the service form of the percentage, the switch is sent as a BinaryValue
		// key, and the status is sent as the remote mapper's key.
		params.put(GetComparables.RequestKey.PRICE_RANGE_IN_PERCENT.getKey(), mComparableConfig.getPriceRangeInPercentForService());
		params.put(GetComparables.RequestKey.DISTANCE.getKey(), mComparableConfig.getDistance());
		params.put(GetComparables.RequestKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(), BinaryValue.fromBoolean(mComparableConfig.hasMatchingBedroomsCount()).getKey());

		final ListingStatusGroupTypeRemoteEntityMapper listingStatusGroupTypeRemoteEntityMapper = new ListingStatusGroupTypeRemoteEntityMapper();
		params.put(GetComparables.RequestKey.GENERIC_STATUS.getKey(), listingStatusGroupTypeRemoteEntityMapper.toKey(mComparableConfig.getListingStatusGroupType()));

		mGetComparables = new GetComparables(params, new GetComparables.Response() {
			@Override
			public boolean onResponseWithError(final GetRequest getRequest, final int statusCode, final String error, final String message) {
				// On error the spinner is removed so the screen does not stay blocked by the
				// non-cancelable dialog.
				hideProgressDialog();
				return false;
			}

			@Override
			public void onResponse(final GetRequest getRequest, final List<String> listingsIds, final int statusCode) {
				// A response for a cancelled request is dropped, so it cannot open the results
				// screen after a pause or a newer search.
				if (!getRequest.isCanceled()) {

					// Create new list of listing IDs without modifying the previous list
					List<String> listingsIdsList = new ArrayList<>();

					hideProgressDialog();

					// An empty result shows a toast and does not start any activity.
					if (listingsIds.size() == 0) {
						AppToast.makeText(getContext(), R.string.listing_error_no_comparables, Toast.LENGTH_LONG).show();
					} else {
						// Add reference listing ID
						listingsIdsList.add(mListingId);

						// Add all comparables ids to the list
						listingsIdsList.addAll(listingsIds);

						// Create new activity with the datas
						final Intent intent = new Intent(getContext(), SearchResultsActivity.class);
						intent.putExtra(SearchResultsActivity.IntentKey.VIEWMODE.getKey(), SearchMode.COMPARABLES);
						intent.putExtra(SearchResultsActivity.IntentKey.ACTIONBAR_TITLE.getKey(), mComparablesTitle);
						// The cast is needed to use the Serializable putExtra overload; the value
						// is an ArrayList.
						intent.putExtra(SearchResultsActivity.IntentKey.COMPARABLE_LISTINGS_IDS.getKey(), (Serializable) listingsIdsList);
						intent.putExtra(SearchResultsActivity.IntentKey.LISTING_ID.getKey(), mListingId);
						// NEW_TASK is added to the intent flags before the results activity is
						// started.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetComparables);
	}

	public void showProgressDialog() {
		// A new dialog is built only when none is showing, so repeated calls while the spinner is
		// up do nothing.
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			mProgressDialog = new Dialog(getContext());
			mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so only hideProgressDialog can remove it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setContentView(
					new AppProgressBar(
							getContext(),
							null,
							android.R.attr.progressBarStyleLarge
					)
			);
			// A transparent window background leaves only the spinner visible.
			mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			mProgressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			// Setting the field to null makes the next showProgressDialog build a fresh dialog.
			mProgressDialog = null;
		}
	}

}
