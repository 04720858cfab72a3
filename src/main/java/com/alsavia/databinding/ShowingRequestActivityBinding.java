/*
 * Exposes typed references to the views of the showing_request_activity layout, including the
 * binding of its included toolbar. Static factories either inflate that layout or bind an existing
 * root view, all reaching ViewDataBinding with that layout id. It declares no bindable variable,
 * so it only gives access to views, which a subclass passes through the protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.listingsummary.ListingSummaryContainer;

public abstract class ShowingRequestActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppProgressBar appProgressBar;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final ListingSummaryContainer listingSummaryView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialCardView nextButtonContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A binding for an included layout rather than a plain view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout uiContentLayout;

  /**
   * Each reference is stored as given with no null check; a subclass must pass the views found in
   * the inflated layout.
   */
  protected ShowingRequestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppProgressBar appProgressBar, FrameLayout contentFrameLayout,
      ListingSummaryContainer listingSummaryView, MaterialButton nextButton,
      MaterialCardView nextButtonContainer, ScrollView scrollView, CommonToolbarBinding toolbar,
      RelativeLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appProgressBar = appProgressBar;
    this.contentFrameLayout = contentFrameLayout;
    this.listingSummaryView = listingSummaryView;
    this.nextButton = nextButton;
    this.nextButtonContainer = nextButtonContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowingRequestActivityBinding>inflateInternal(inflater, R.layout.showing_request_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the root view.
   */
  @NonNull
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShowingRequestActivityBinding>inflateInternal(inflater, R.layout.showing_request_activity, null, false, component);
  }

  /**
   * view must be the root of an inflated showing_request_activity layout, since bind looks it up
   * by that layout id and the cast assumes a match.
   */
  public static ShowingRequestActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowingRequestActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShowingRequestActivityBinding)bind(component, view, R.layout.showing_request_activity);
  }
}
