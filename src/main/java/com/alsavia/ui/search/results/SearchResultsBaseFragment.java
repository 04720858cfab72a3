package com.alsavia.ui.search.results;

import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alsavia.R;
import com.alsavia.ui.common.ImageSize;
import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.search.SearchMode;
import com.quanelor.data.search.results.ListingSearchResults;
import com.quanelor.data.sortfilter.ListingSortFilter;

import java.util.ArrayList;

/**
 * A view of the search results (the list, the map). Its host, the parent fragment or else the
 * activity, holds the results and acts for it through the callback.
 */
public abstract class SearchResultsBaseFragment extends Fragment {

    protected Callback mCallback;

    /**
     * The results shown, as the host last gave them.
     */
    protected ListingSearchResults listingSearchResults;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A view shown on its own (a main menu tab) has no host to act for it.
        mCallback = getParentFragment() instanceof Callback ? (Callback) getParentFragment() : context instanceof Callback ? (Callback) context : null;
    }

    /**
     * The host's results changed: show them.
     */
    public abstract void notifyListingsSearchResultsChanged(boolean shouldRecreateAdapter, boolean isClearData, boolean getFromCache);

    /**
     * The host started a search.
     */
    public abstract void notifyStartListingsSearch(boolean shouldHideList);

    /**
     * Shows on the refine item how many filters the search has, when it has some.
     */
    protected void updateActionMenuFilterQty(MenuItem menuRefine) {
        if (menuRefine != null && mCallback != null && mCallback.getFilterCount() > 0) {
            menuRefine.setTitle(getString(R.string.common_refine_count, mCallback.getFilterCount()));
        }
    }

    public interface Callback {
        ListingSearchResults getListingSearchResults();

        void onScrollSearchResults();

        void openListingView(ListingSummary listing, ImageView imageView, ImageSize imageSize);

        String getContactId();

        FavoriteStatusType getFavoriteStatusType();

        SearchMode getViewMode();

        void saveSearch();

        void setCurrentView(SearchResultsBaseFragment fragment);

        ListingSortFilter getSortFilter();

        void setSortFilter(ListingSortFilter sortFilter, boolean fromUser);

        void onRefineClicked();

        boolean isRefinedSearchResultMenuEnable();

        boolean canSaveSearch();

        void addListingsToFavorites(ArrayList<ListingSummary> listings, FavoriteStatusType favoriteStatusType);

        void deleteSelectedListings(ArrayList<ListingSummary> listings);

        int getFilterCount();
    }
}
