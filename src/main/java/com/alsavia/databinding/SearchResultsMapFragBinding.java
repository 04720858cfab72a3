/*
 * Declares the binding for the search results map layout: non-null references to its floating
 * action buttons, save button, zoom hint texts, progress bar and map container, plus two included
 * bottom-sheet bindings. The static inflate and bind methods pass R.layout.search_results_map_frag
 * to the data binding library. The library builds the concrete subclass, which fills these fields
 * through the protected constructor. No bindable variables are declared, so this type carries only
 * view references.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public abstract class SearchResultsMapFragBinding extends ViewDataBinding {
  /**
   * A binding for an included persistent_bottom_sheet layout rather than a plain view; the sheet's
   * own views are reached through this object.
   */
  @NonNull
  public final PersistentBottomSheetBinding mapLayerLegendBottomSheet;

  @NonNull
  public final LinearLayout showLastSearchLayout;

  @NonNull
  public final FloatingActionButton drawFAB;

  @NonNull
  public final FloatingActionButton recenterFAB;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final FloatingActionButton layersFAB;

  @NonNull
  public final AppCompatButton saveSearchButton;

  @NonNull
  public final TextView zoomInTextView;

  /**
   * A second inclusion of the same persistent_bottom_sheet layout, held as a separate binding
   * object from mapLayerLegendBottomSheet.
   */
  @NonNull
  public final PersistentBottomSheetBinding schoolInfoBottomSheet;

  @NonNull
  public final TextView zoomInAddFiltersTextView;

  @NonNull
  public final AppProgressBar progressBar;

  /**
   * _localFieldCount is the number of observed objects; the subclass passes 2, one for each
   * included bottom-sheet binding.
   */
  protected SearchResultsMapFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton drawFAB, FloatingActionButton layersFAB,
      LinearLayout mapContainer, PersistentBottomSheetBinding mapLayerLegendBottomSheet,
      AppProgressBar progressBar, FloatingActionButton recenterFAB,
      AppCompatButton saveSearchButton, PersistentBottomSheetBinding schoolInfoBottomSheet,
      LinearLayout showLastSearchLayout, TextView zoomInAddFiltersTextView,
      TextView zoomInTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawFAB = drawFAB;
    this.layersFAB = layersFAB;
    this.mapContainer = mapContainer;
    this.mapLayerLegendBottomSheet = mapLayerLegendBottomSheet;
    this.progressBar = progressBar;
    this.recenterFAB = recenterFAB;
    this.saveSearchButton = saveSearchButton;
    this.schoolInfoBottomSheet = schoolInfoBottomSheet;
    this.showLastSearchLayout = showLastSearchLayout;
    this.zoomInAddFiltersTextView = zoomInAddFiltersTextView;
    this.zoomInTextView = zoomInTextView;
  }

  @NonNull
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false inflate the layout detached from any parent.
    return ViewDataBinding.<SearchResultsMapFragBinding>inflateInternal(inflater, R.layout.search_results_map_frag, null, false, component);
  }

  @NonNull
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapFragBinding>inflateInternal(inflater, R.layout.search_results_map_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapFragBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from search_results_map_frag.
    return (SearchResultsMapFragBinding)bind(component, view, R.layout.search_results_map_frag);
  }
}
