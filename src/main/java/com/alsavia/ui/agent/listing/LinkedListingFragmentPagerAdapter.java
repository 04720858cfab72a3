package com.alsavia.ui.agent.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelor.data.listing.FavoriteStatusType;
import com.quanelor.data.search.SearchMode;
import com.alsavia.R;
import com.alsavia.ui.common.SmartFragmentStatePagerAdapter;
import com.alsavia.ui.search.results.ListingListFragment;

import java.util.List;

public class LinkedListingFragmentPagerAdapter extends SmartFragmentStatePagerAdapter<ListingListFragment> {

  private List<FavoriteStatusType> mStatusTabList;

  private Context mContext = null;

  /**
   * The list is kept as given, not copied; its size and order define the tabs and their titles.
   */
  public LinkedListingFragmentPagerAdapter(List<FavoriteStatusType> statusTabList, FragmentManager fragmentManager, Context context) {
    super(fragmentManager);
    this.mStatusTabList = statusTabList;
    this.mContext = context;
  }

  /**
   * Return the number of views available.
   */
  @Override
  public int getCount() {
    return mStatusTabList.size();
  }

  /**
   * Return the Fragment associated with a specified position.
   */
  @Override
  public Fragment getItem(int position) {
    return ListingListFragment.newInstance(SearchMode.FAVORITES, true);
  }

  /**
   * This method is used to return a different title for each position of the page.
   *
   * @param position
   *   The position in the list.
   * @return CharSequence corresponding to the title.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    // Position must be within the status list, or get throws. Any status other than REJECTED or
    // POSSIBILITY, including null, gets the favorites title.
    FavoriteStatusType linkedStatusType = mStatusTabList.get(position);
    int statusTitleRes = R.string.common_favorite_status_favorites;
    if(FavoriteStatusType.REJECTED.equals(linkedStatusType)){
      statusTitleRes = R.string.common_favorite_status_rejected;
    } else if(FavoriteStatusType.POSSIBILITY.equals(linkedStatusType)){
      statusTitleRes = R.string.common_favorite_status_possibilities;
    }
    return mContext.getString(statusTitleRes);
  }

  /**
   * This method is used to return a custom Tab item view.
   *
   * @param position
   *   The position in the list.
   * @return a View corresponding to the tab item for the tabbed page.
   */
  public View getTabView(int position) {
    // Inflated without a parent, so the caller attaches the view to its tab.
    View view = LayoutInflater.from(mContext).inflate(R.layout.linked_listing_single_tab_indicator, null);
    // The title comes from getPageTitle, so the custom tab text matches the page title.
    String title = String.valueOf(getPageTitle(position));
    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    titleTextView.setText(title);

    return view;
  }

}
