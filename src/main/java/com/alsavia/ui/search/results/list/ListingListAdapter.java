/*
 * Shows a list of listing summaries in a RecyclerView, one ListingSummaryContainer row per
 * listing, with selection mode and per-listing favorite information added on top. The adapter
 * keeps its own copy of the listings, which updateData replaces as a whole. Each bind reads that
 * copy together with the current FavoritesInfo, favorite status type and client-linked flag.
 * Clicks and long clicks on a row are reported to OnAdapterEventListener by adapter position, and
 * the base class's selection state decides how each row is drawn.
 */
package com.alsavia.ui.search.results.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig;
import com.quanelor.data.listing.favorite.FavoriteInfo;
import com.quanelor.data.listing.favorite.FavoritesInfo;
import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor;
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor;
import com.alsavia.ui.common.component.SelectableAdapter;
import com.alsavia.ui.listingsummary.ListingSummaryContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class ListingListAdapter extends SelectableAdapter<ListingListAdapter.ListingHolder> {

    private final DaysOnMarketBannerConfig mDaysOnMarketBannerConfig;
    private final OnAdapterEventListener mOnAdapterEventListener;
    /**
     * Looked up for each listing during binding; when null, every row receives an empty
     * FavoriteInfo.
     */
    private FavoritesInfo mFavoritesInfo;
    private Context mContext;
    /**
     * Owned copy of the listings; binding, selection and getItem all index into it by position.
     */
    private ArrayList<ListingSummary> mListings;
    private FavoriteStatusType mFavoriteStatusType;
    private boolean mIsClientLinkedListing;
    private boolean mIsAgentApplication;

    public ListingListAdapter(Context context, List<ListingSummary> listings, FavoriteStatusType favoriteStatusType, FavoritesInfo favoritesInfo, boolean isClientLinkedListing, OnAdapterEventListener onAdapterEventListener) {
        mContext = context;

        //Don't assign the list directly so later it can be modified safely.
        mListings = new ArrayList<>();
        mFavoriteStatusType = favoriteStatusType;
        mFavoritesInfo = favoritesInfo;
        mIsClientLinkedListing = isClientLinkedListing;

        // A null list leaves the adapter empty rather than failing.
        if (listings != null)
            mListings.addAll(listings);

        mOnAdapterEventListener = onAdapterEventListener;
        // Both Koin lookups run once per adapter and the results are kept for its lifetime; the
        // agent flag is the negation of the free-application result.
        mDaysOnMarketBannerConfig = KoinJavaComponent.<GetDaysOnMarketBannerConfigInteractor>inject(GetDaysOnMarketBannerConfigInteractor.class).getValue().execute();
        mIsAgentApplication = !KoinJavaComponent.<IsApplicationFreeInteractor>inject(IsApplicationFreeInteractor.class).getValue().execute();
    }

    @Override
    public void setIsInSelectionMode(boolean inSelectionMode) {
        super.setIsInSelectionMode(inSelectionMode);

        /*
         * Because of recycling, when we switch in/out of selection mode we must redraw the
         * entire list to prevent ghosting.
         */
        for (int i = 0; i < getItemCount(); i++) {
            // onBindViewHolder reads isInSelectionMode both for the selected look and for the mode
            // itself, so every row must be rebound; a list of 20 rows posts 20 change
            // notifications.
            notifyItemChanged(i);
        }
    }

    @NonNull
    @Override
    public ListingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListingSummaryContainer listingSummaryView = new ListingSummaryContainer(mContext, null, 0);
        // Evaluated when a view is created and again on every bind, so existing holders follow
        // updateData changes to the client-linked value.
        listingSummaryView.setFavoriteBannerAvailable(mIsClientLinkedListing && mIsAgentApplication);
        listingSummaryView.setDaysOnMarketBannerConfig(mDaysOnMarketBannerConfig);
        return new ListingHolder(listingSummaryView, mOnAdapterEventListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ListingHolder holder, int position) {
        ListingSummary listing = mListings.get(position);
        // With three listings, position 0 is marked first, position 2 is marked last and position
        // 1 is neither; a single listing is both first and last.
        holder.mListingSummaryContainer.setFirstListing(position == 0);
        holder.mListingSummaryContainer.setLastListing(position == getItemCount() - 1);
        holder.mListingSummaryContainer.setFavoriteBannerAvailable(mIsClientLinkedListing && mIsAgentApplication);
        holder.mListingSummaryContainer.setListing(listing);
        holder.mListingSummaryContainer.setFavoriteInfo(getFavoriteInfo(listing));
        // Selection marks held by the base class are drawn only while selection mode is on.
        holder.mListingSummaryContainer.setSelectedState(isInSelectionMode() && isSelected(position));
        holder.mListingSummaryContainer.setSelectionMode(isInSelectionMode());
    }

    /**
     * Returns the favorite entry for this listing under the current status type, and falls back to
     * an empty FavoriteInfo so a row never receives null.
     */
    private FavoriteInfo getFavoriteInfo(ListingSummary listing) {
        if (mFavoritesInfo == null)
            return new FavoriteInfo();

        FavoriteInfo favoriteInfo = mFavoritesInfo.getFavorite(listing.getId(), mFavoriteStatusType);

        if (favoriteInfo == null)
            favoriteInfo = new FavoriteInfo();

        return favoriteInfo;
    }

    public void updateData(List<ListingSummary> listSummaries, FavoriteStatusType favoriteStatusType, FavoritesInfo favoritesInfo, Boolean isClientLinkedListing) {
        // The new list is copied from listSummaries, so that list must be non-null; the Boolean
        // flag is unboxed and must be non-null too. Every row is rebound because any position may
        // have changed.
        mListings = new ArrayList<>(listSummaries);
        mFavoritesInfo = favoritesInfo;
        mIsClientLinkedListing = isClientLinkedListing;
        mFavoriteStatusType = favoriteStatusType;
        notifyDataSetChanged();
    }

    public void removeUnreadFlagForListingIds(List<String> selectedListingIds) {
        // Updates the shared FavoritesInfo in place and relies on favorites info having been
        // supplied; the full rebind lets getFavoriteInfo give each row its new read state.
        mFavoritesInfo.updateReadStatus(selectedListingIds, mFavoriteStatusType);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (mListings != null ? mListings.size() : 0);
    }

    /**
     * Turns the base class's selected positions into listings, in the order those positions are
     * returned; an empty selection gives an empty list.
     */
    public List<ListingSummary> getSelectedItems() {
        List<ListingSummary> listSummaries = new ArrayList<>();
        if (getSelectedItemCount() > 0) {
            for (int index : getSelectedItemsPositions()) {
                listSummaries.add(mListings.get(index));
            }
        }
        return listSummaries;
    }

    public ListingSummary getItem(int position) {
        return mListings.get(position);
    }

    public static class ListingHolder extends RecyclerView.ViewHolder {
        ListingSummaryContainer mListingSummaryContainer;

        ListingHolder(ListingSummaryContainer listingSummaryView, OnAdapterEventListener onAdapterEventListener) {
            super(listingSummaryView);
            mListingSummaryContainer = listingSummaryView;

            // Reports the holder's binding position at the time of the click rather than the
            // position it was created for, so a recycled holder reports the row it currently
            // shows.
            mListingSummaryContainer.setOnClickListener(listing -> {
                if (onAdapterEventListener != null)
                    onAdapterEventListener.onItemClicked(getBindingAdapterPosition());
                return Unit.INSTANCE;
            });

            mListingSummaryContainer.setOnLongClickListener((Function1<ListingSummary, Unit>) listing -> {
                // The view's selection is toggled only when a listener is present.
                if (onAdapterEventListener != null) {
                    onAdapterEventListener.onItemLongClicked(getBindingAdapterPosition());

                    mListingSummaryContainer.toggleSelection();
                }
                return Unit.INSTANCE;
            });
        }
    }

    public interface OnAdapterEventListener {
        void onItemClicked(int position);

        boolean onItemLongClicked(int position);
    }
}
