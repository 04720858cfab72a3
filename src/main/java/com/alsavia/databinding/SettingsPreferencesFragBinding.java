/*
 * Holds typed references to the views of the settings_preferences_frag layout and the
 * PreferencesViewModel bound to it. It also offers static inflate and bind entry points, each of
 * which reaches ViewDataBinding with that layout id. The overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or the base bind. setViewModel is abstract, so a subclass decides how a new
 * model marks views for rebinding.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alsavia.R;
import com.alsavia.ui.common.component.PercentTextInputEditText;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel;

/**
 * Abstract, with a protected constructor, so instances come from the static factories; a subclass
 * supplies the view references and the setViewModel logic.
 */
public abstract class SettingsPreferencesFragBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final PercentTextInputEditText defaultDownPaymentPercentEditText;

  @NonNull
  public final RecyclerView defaultSortFiltersRecyclerView;

  @NonNull
  public final TextView myListingDefaultStatusFilterValueTextView;

  @NonNull
  public final LinearLayout myListingDefaultStatusLayout;

  @NonNull
  public final SwitchMaterial rememberLastAdvancedSearchSwitch;

  @NonNull
  public final LinearLayout saveAdvancedSearchCriteriaLayout;

  @NonNull
  public final LinearLayout saveMapSearchCriteriaLayout;

  @NonNull
  public final LinearLayout teamListingsEnabledLayout;

  @NonNull
  public final TextView useLastMapSearchValueTextView;

  @NonNull
  public final SwitchCompat useOldListingListFeedbackSwitch;

  @Bindable
  protected PreferencesViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   * Every view argument is stored as given with no null check, so the subclass must pass views
   * taken from the inflated layout.
   */
  protected SettingsPreferencesFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView contentScrollView, PercentTextInputEditText defaultDownPaymentPercentEditText,
      RecyclerView defaultSortFiltersRecyclerView, TextView myListingDefaultStatusFilterValueTextView,
      LinearLayout myListingDefaultStatusLayout, SwitchMaterial rememberLastAdvancedSearchSwitch,
      LinearLayout saveAdvancedSearchCriteriaLayout, LinearLayout saveMapSearchCriteriaLayout,
      LinearLayout teamListingsEnabledLayout, TextView useLastMapSearchValueTextView,
      SwitchCompat useOldListingListFeedbackSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentScrollView = contentScrollView;
    this.defaultDownPaymentPercentEditText = defaultDownPaymentPercentEditText;
    this.defaultSortFiltersRecyclerView = defaultSortFiltersRecyclerView;
    this.myListingDefaultStatusFilterValueTextView = myListingDefaultStatusFilterValueTextView;
    this.myListingDefaultStatusLayout = myListingDefaultStatusLayout;
    this.rememberLastAdvancedSearchSwitch = rememberLastAdvancedSearchSwitch;
    this.saveAdvancedSearchCriteriaLayout = saveAdvancedSearchCriteriaLayout;
    this.saveMapSearchCriteriaLayout = saveMapSearchCriteriaLayout;
    this.teamListingsEnabledLayout = teamListingsEnabledLayout;
    this.useLastMapSearchValueTextView = useLastMapSearchValueTextView;
    this.useOldListingListFeedbackSwitch = useOldListingListFeedbackSwitch;
  }

  /**
   * The parameter is nullable, so clearing the model is a valid call and has to be handled by the
   * implementation.
   */
  public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

  @Nullable
  public PreferencesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but uses the given binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsPreferencesFragBinding>inflateInternal(inflater, R.layout.settings_preferences_frag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the root view.
   */
  @NonNull
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsPreferencesFragBinding>inflateInternal(inflater, R.layout.settings_preferences_frag, null, false, component);
  }

  /**
   * view must be the root of an inflated settings_preferences_frag layout; bind looks it up by
   * that layout id, and the cast assumes the result matches.
   */
  public static SettingsPreferencesFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsPreferencesFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsPreferencesFragBinding)bind(component, view, R.layout.settings_preferences_frag);
  }
}
