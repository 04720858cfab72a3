/*
 * Declares the view handles of the agents list-item layout and the static ways to obtain a binding
 * for it. The seven public final fields are set once by the constructor from arguments a subclass
 * supplies, and they never change after that. The inflate overloads inflate
 * R.layout.listing_info_module_agents_list_item through inflateInternal, using either a
 * caller-given component or DataBindingUtil's default one. The bind overloads wrap a view that was
 * already inflated from that layout.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.profile.ProfileImageView;

/**
 * Binding for listing_info_module_agents_list_item: one agent of a listing with the row of contact actions.
 */
public abstract class ListingInfoModuleAgentsListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final LinearLayout agentInfo;

  @NonNull
  public final TextView certificateTextView;

  @NonNull
  public final TextView corporationNameTextView;

  @NonNull
  public final TextView firmNameTextView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final ProfileImageView profileImageView;

  /**
   * Arguments arrive in alphabetical order of field name, which differs from the slot numbers the
   * implementation maps the views to, so callers must match each argument by position.
   */
  protected ListingInfoModuleAgentsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actionsRecyclerView, LinearLayout agentInfo,
      TextView certificateTextView, TextView corporationNameTextView, TextView firmNameTextView,
      TextView fullNameTextView, ProfileImageView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsRecyclerView = actionsRecyclerView;
    this.agentInfo = agentInfo;
    this.certificateTextView = certificateTextView;
    this.corporationNameTextView = corporationNameTextView;
    this.firmNameTextView = firmNameTextView;
    this.fullNameTextView = fullNameTextView;
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. This overload forwards to the deprecated one with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingInfoModuleAgentsListItemBinding>inflateInternal(inflater, R.layout.listing_info_module_agents_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingInfoModuleAgentsListItemBinding>inflateInternal(inflater, R.layout.listing_info_module_agents_list_item, null, false, component);
  }

  public static ListingInfoModuleAgentsListItemBinding bind(@NonNull View view) {
    // Builds a binding for a view inflated elsewhere from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns a general binding for the layout id, so the cast narrows it to this type.
    return (ListingInfoModuleAgentsListItemBinding)bind(component, view, R.layout.listing_info_module_agents_list_item);
  }
}
