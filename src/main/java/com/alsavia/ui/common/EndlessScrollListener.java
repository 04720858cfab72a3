package com.alsavia.ui.common;

import android.widget.AbsListView;

/**
 * Asks for more items when the list is scrolled to within the threshold of its last item. It asks
 * once, then waits until the list has grown before it asks again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private final int mVisibleThreshold;
    private int mCurrentPage = 0;
    private int mPreviousTotalItemCount = 0;
    private boolean mLoading = true;

    /**
     * @param visibleThreshold how many items may remain below the last visible one before more are
     *                         asked for
     */
    public EndlessScrollListener(int visibleThreshold) {
        mVisibleThreshold = visibleThreshold;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A shorter list than before was reloaded: start over from its first page.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = 0;
            mPreviousTotalItemCount = totalItemCount;
            mLoading = totalItemCount == 0;
        }
        // The list grew: the asked page has come.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
            mCurrentPage++;
        }
        if (!mLoading && firstVisibleItem + visibleItemCount + mVisibleThreshold >= totalItemCount) {
            mLoading = true;
            onLoadMore(mCurrentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * @param page            the page to load, the first one shown being page 1
     * @param totalItemsCount how many items the list holds
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
