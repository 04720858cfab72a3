/*
 * Holds typed references to every view in the off-market listing info layout, plus the one
 * bindable view-model variable, and provides static entry points that produce the binding. The
 * inflate and bind methods hand R.layout.off_market_listing_info_fragment to the data binding
 * library, which builds a concrete subclass. That subclass fills these final fields through the
 * protected constructor. Once built, a view model set through the abstract setter is stored in the
 * shared protected field, and the next rebind reads it to update the views.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel;

/**
 * Each public field is assigned once in the constructor and is marked non-null, so callers can use
 * the views directly without id lookups or null checks.
 */
public abstract class OffMarketListingInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final FragmentContainerView characteristicInfoFragment;

  @NonNull
  public final FragmentContainerView estimatedValueInfoFragment;

  @NonNull
  public final FragmentContainerView locationInfoFragment;

  @NonNull
  public final FragmentContainerView marketSaleInfoFragment;

  @NonNull
  public final MaterialButton mlsListingButton;

  @NonNull
  public final TextView moreInfoTextView;

  @NonNull
  public final FragmentContainerView mortgageHistoryInfoFragment;

  @NonNull
  public final FragmentContainerView mortgageInfoFragment;

  @NonNull
  public final LinearLayout offMarketListingDetailsLayout;

  @NonNull
  public final FragmentContainerView ownerInfoFragment;

  @NonNull
  public final MaterialCardView photoContainer;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final AppProgressBar progressBar;

  /**
   * The layout's root view: the subclass takes it from slot 0 of the mapped bindings, which is the
   * same view passed in as _root.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final FragmentContainerView saleHistoryInfoFragment;

  @NonNull
  public final TextView salePriceTextView;

  @NonNull
  public final FragmentContainerView sellScoreFragment;

  @NonNull
  public final FragmentContainerView specialAssessmentInfoFragment;

  @NonNull
  public final FragmentContainerView taxInfoFragment;

  @NonNull
  public final TextView unavailableTextView;

  @Bindable
  protected OffMarketMlsListingInfoViewModel mOffMarketMlsListingInfoViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The subclass passes
   * 1, for the listings LiveData, and super uses this count to size its per-field observer slots.
   */
  protected OffMarketListingInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView,
      FragmentContainerView characteristicInfoFragment,
      FragmentContainerView estimatedValueInfoFragment,
      FragmentContainerView locationInfoFragment,
      FragmentContainerView marketSaleInfoFragment, MaterialButton mlsListingButton,
      TextView moreInfoTextView, FragmentContainerView mortgageHistoryInfoFragment,
      FragmentContainerView mortgageInfoFragment, LinearLayout offMarketListingDetailsLayout,
      FragmentContainerView ownerInfoFragment, MaterialCardView photoContainer, ImageView photoView,
      AppProgressBar progressBar, NestedScrollView rootScrollView,
      FragmentContainerView saleHistoryInfoFragment, TextView salePriceTextView,
      FragmentContainerView sellScoreFragment, FragmentContainerView specialAssessmentInfoFragment,
      FragmentContainerView taxInfoFragment, TextView unavailableTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.characteristicInfoFragment = characteristicInfoFragment;
    this.estimatedValueInfoFragment = estimatedValueInfoFragment;
    this.locationInfoFragment = locationInfoFragment;
    this.marketSaleInfoFragment = marketSaleInfoFragment;
    this.mlsListingButton = mlsListingButton;
    this.moreInfoTextView = moreInfoTextView;
    this.mortgageHistoryInfoFragment = mortgageHistoryInfoFragment;
    this.mortgageInfoFragment = mortgageInfoFragment;
    this.offMarketListingDetailsLayout = offMarketListingDetailsLayout;
    this.ownerInfoFragment = ownerInfoFragment;
    this.photoContainer = photoContainer;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.rootScrollView = rootScrollView;
    this.saleHistoryInfoFragment = saleHistoryInfoFragment;
    this.salePriceTextView = salePriceTextView;
    this.sellScoreFragment = sellScoreFragment;
    this.specialAssessmentInfoFragment = specialAssessmentInfoFragment;
    this.taxInfoFragment = taxInfoFragment;
    this.unavailableTextView = unavailableTextView;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Passing null is accepted:
   * after the rebind the MLS button is disabled and its label is formatted with a count of 0.
   */
  public abstract void setOffMarketMlsListingInfoViewModel(
      @Nullable OffMarketMlsListingInfoViewModel offMarketMlsListingInfoViewModel);

  @Nullable
  public OffMarketMlsListingInfoViewModel getOffMarketMlsListingInfoViewModel() {
    return mOffMarketMlsListingInfoViewModel;
  }

  /**
   * Uses the default binding component and inflates with no parent.
   */
  @NonNull
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false inflate the layout detached, so no parent layout params
    // are applied.
    return ViewDataBinding.<OffMarketListingInfoFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_fragment, null, false, component);
  }

  @NonNull
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffMarketListingInfoFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingInfoFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from
    // off_market_listing_info_fragment.
    return (OffMarketListingInfoFragmentBinding)bind(component, view, R.layout.off_market_listing_info_fragment);
  }
}
