/*
 * Handles marker selection on a search-results map. The click listener set up in the constructor
 * sends each tap, by the marker's snippet, to a multi-listing view, a listing bottom sheet, or the
 * map's own school info window. The adapter keeps one selected marker and the listing found for
 * it. Selecting a listing marker swaps its icon for a highlighted one and raises it, and
 * deselecting restores the plain icon. For school pins, "shown" means the map's info window is
 * open; for anything else, it means the bottom sheet is expanded.
 */
package com.alsavia.ui.search.results.map;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.search.SearchMode;
import com.alsavia.ui.search.results.map.marker.MapMarkerFactory;
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel;
import com.alsavia.ui.utils.UIUtil;

public class CustomMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Activity mActivity;
    private Marker mCurrentMarker;
    private ListingSummary mCurrentListing;
    private AdapterCallback mAdapterCallback;
    private SearchResultFavoritesViewModel mFavoriteViewModel;
    private BottomSheetBehavior mListingInfoBottomSheetBehavior;

    public CustomMapInfoWindowAdapter(final Activity activity,
                                      final GoogleMap googleMap,
                                      final SearchResultFavoritesViewModel favoriteViewModel,
                                      final BottomSheetBehavior listingInfoBottomSheetBehavior,
                                      final AdapterCallback adapterCallback) {
        mActivity = activity;
        mFavoriteViewModel = favoriteViewModel;
        mListingInfoBottomSheetBehavior = listingInfoBottomSheetBehavior;
        mAdapterCallback = adapterCallback;

        // Returning true consumes every tap, so the map's default click handling does not run;
        // school pins therefore open their window explicitly.
        googleMap.setOnMarkerClickListener(marker -> {
            // This runs while mCurrentListing still holds the previous listing, so the old marker
            // is redrawn with its own data before the new tap replaces it.
            clearLastSelectedMarkerColor();

            // A tap on a listing pin leaves an open sheet in place so it can be rebound, while any
            // other pin closes it first.
            if (isInfoWindowShown() && !UIUtil.isListingPinSnippet(marker.getSnippet())) {
                hideInfoWindow();
            }

            // The marker becomes current before dispatch, so in LISTING_LOCATION mode a listing
            // pin is selected but nothing opens.
            mCurrentMarker = marker;

            if (UIUtil.isMultiListingPinSnippet(marker.getSnippet())) {
                mAdapterCallback.openMultiListingView(UIUtil.getKeyFromMultiListingSnippet(marker.getSnippet()));
            } else if (UIUtil.isListingPinSnippet(marker.getSnippet()) && !SearchMode.LISTING_LOCATION.equals(mAdapterCallback.getViewMode())) {
                openBottomSheetInfoWindow(marker);
            } else if (UIUtil.isSchoolPinSnippet(marker.getSnippet())) {
                marker.showInfoWindow();
            }

            return true;
        });
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // For non-school markers this returns null and getInfoContents also returns null, so the
        // map falls back to its default window.
        View view = null;
        if (UIUtil.isSchoolPinSnippet(marker.getSnippet())) {
            final LayoutInflater layoutInflater = mActivity.getLayoutInflater();
            view = layoutInflater.inflate(com.alsavia.R.layout.search_results_map_school_info_window, null);
            final TextView schoolNameTextView = view.findViewById(com.alsavia.R.id.schoolNameTextView);
            schoolNameTextView.setText(marker.getTitle());
        }
        return view;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        return null;
    }

    public Marker getCurrentMarker() {
        return mCurrentMarker;
    }

    public ListingSummary getCurrentListing() {
        return mCurrentListing;
    }

    public boolean isInfoWindowShown() {
        // With no marker selected, the bottom sheet state decides the answer.
        if (mCurrentMarker == null || !UIUtil.isSchoolPinSnippet(mCurrentMarker.getSnippet())) {
            return mListingInfoBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        } else {
            return mCurrentMarker.isInfoWindowShown();
        }
    }

    public void hideInfoWindow() {
        if (mCurrentMarker != null) {
            mCurrentMarker.hideInfoWindow();
        }

        mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // This restores the icon and drops the marker, but mCurrentListing keeps its last value.
        clearLastSelectedMarker();
    }

    public void clearLastSelectedMarker() {
        clearLastSelectedMarkerColor();
        mCurrentMarker = null;
    }

    private void clearLastSelectedMarkerColor() {
        if (mCurrentMarker != null) {
            changeMarkerIconState(mCurrentMarker, false);
        }
    }

    public void openBottomSheetInfoWindow(Marker marker) {
        if (!marker.equals(mCurrentMarker)) {
            clearLastSelectedMarkerColor();
        }
        String listingSnippet = UIUtil.getListingIdFromListingSnippet(marker.getSnippet());
        mCurrentMarker = marker;
        // If the lookup returns null, the marker is still current but its icon, the viewport and
        // the sheet stay unchanged.
        mCurrentListing = mAdapterCallback.getListing(listingSnippet);

        if (null != mCurrentListing) {
            changeMarkerIconState(mCurrentMarker, true);
            mAdapterCallback.moveViewportIfMarkerUnderBottomSheet(marker);
            mAdapterCallback.bindListingDetails(mCurrentListing);
            mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The icon is built from mCurrentListing, and the pin check reads mCurrentMarker's snippet, so
     * callers pass the marker that listing was resolved for.
     */
    private void changeMarkerIconState(Marker marker, boolean isCurrentMarker) {
        if (mCurrentListing == null) {
            return;
        }

        if (UIUtil.isListingPinSnippet(mCurrentMarker.getSnippet())) {
            final boolean isFavorite = mFavoriteViewModel.isFavorite(mCurrentListing);

            if (isCurrentMarker) {
                marker.setIcon(new MapMarkerFactory(mActivity).createSelectedMarker(mCurrentListing, isFavorite));
                // A z-index of 1 draws the selected pin above the unselected pins at 0.
                marker.setZIndex(1);
            } else {
                marker.setIcon(new MapMarkerFactory(mActivity).createMarker(mCurrentListing, isFavorite));
                marker.setZIndex(0);
            }
        }
    }

    /**
     * The favourite flag is read each time the icon is built, so calling this redraws the selected
     * icon with the current favourite state.
     */
    public void refresh() {
        if (mCurrentMarker != null) {
            changeMarkerIconState(mCurrentMarker, true);
        }
    }

    public boolean isSelected(final Marker marker) {
        // The catch returns false when the marker or mCurrentMarker is null, which covers the case
        // where nothing is selected.
        try {
            return marker.getId().equals(mCurrentMarker.getId());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Markers other than the selected one are ignored, so removing any other pin leaves the sheet
     * as it is.
     */
    public void clearMarker(final Marker marker) {
        if (isSelected(marker)) {
            clearLastSelectedMarker();
            mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The host supplies listing lookup, detail binding, viewport moves, the multi-listing view and
     * the current search mode.
     */
    public interface AdapterCallback {

        ListingSummary getListing(String id);

        void bindListingDetails(ListingSummary currentListing);

        void moveViewportIfMarkerUnderBottomSheet(Marker marker);

        /**
         * The argument is the key taken from the multi-listing snippet, not the raw snippet.
         */
        void openMultiListingView(String snippet);

        SearchMode getViewMode();
    }

}
