/*
 * Holds typed references to the six views of the search_results_listings_list_frag layout: the
 * list, its empty-result label, a progress bar, a save button and the sort row with its label. It
 * also offers static factories that either inflate that layout or wrap a view already inflated
 * from it. Every factory ends in a base-class call keyed by the layout id, and the concrete
 * subclass fills the final fields through the protected constructor. Callers reach the views
 * through these fields instead of looking them up by id.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public abstract class SearchResultsListingsListFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView noResultTextView;

  @NonNull
  public final AppProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton saveSearchButton;

  @NonNull
  public final LinearLayout sortByLayout;

  @NonNull
  public final TextView sortByTextView;

  /**
   * Each view argument is stored as given. The subclass picks them out of its mapped view array,
   * so the argument order here, not the order in the layout, decides which view lands in which
   * field.
   */
  protected SearchResultsListingsListFragBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noResultTextView, AppProgressBar progressBar, RecyclerView recyclerView, AppCompatButton saveSearchButton, LinearLayout sortByLayout, TextView sortByTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultTextView = noResultTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.saveSearchButton = saveSearchButton;
    this.sortByLayout = sortByLayout;
    this.sortByTextView = sortByTextView;
  }

  /**
   * Delegates to the four-argument form with the default binding component. With attachToRoot true
   * the new views are added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It inflates the layout by resource id through the base class, which returns
   * the binding already typed to this class.
   */
  @NonNull
  @Deprecated
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsListingsListFragBinding>inflateInternal(inflater, R.layout.search_results_listings_list_frag, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the result is detached and the caller must add binding.getRoot() to a
   * view tree itself.
   */
  @NonNull
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less form but with an explicit component: root is null and attachToRoot is
   * false.
   */
  @NonNull
  @Deprecated
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsListingsListFragBinding>inflateInternal(inflater, R.layout.search_results_listings_list_frag, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy of this layout instead of inflating a new one, using the
   * default component.
   */
  public static SearchResultsListingsListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind uses the layout id to pick the matching binding, and the result is cast to this
   * type.
   */
  @Deprecated
  public static SearchResultsListingsListFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultsListingsListFragBinding)bind(component, view, R.layout.search_results_listings_list_frag);
  }
}
