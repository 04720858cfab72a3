/*
 * Gives typed access to the two text views of one agent_info_listings_item row and offers inflate
 * and bind entry points for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component fall back to DataBindingUtil's default
 * one. A subclass supplies both views through the constructor, which sets the final fields once.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for the agent_info_listings_item layout: one listing config's label and count.
 */
public abstract class AgentInfoListingsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countTextView;

  @NonNull
  public final android.widget.TextView labelTextView;

  /**
   * The count view comes before the label. Both are TextViews, so passing them in the other order
   * would still compile and would show the count where the label belongs.
   */
  protected AgentInfoListingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView countTextView, android.widget.TextView labelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTextView = countTextView;
    this.labelTextView = labelTextView;
  }

  @NonNull
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters. This suits rows placed
    // later by an adapter or by addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentInfoListingsItemBinding>inflateInternal(inflater, R.layout.agent_info_listings_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AgentInfoListingsItemBinding>inflateInternal(inflater, R.layout.agent_info_listings_item, null, false, component);
  }

  public static AgentInfoListingsItemBinding bind(@NonNull View view) {
    // The view must come from agent_info_listings_item, or the cast in the overload below does not
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentInfoListingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgentInfoListingsItemBinding)bind(component, view, R.layout.agent_info_listings_item);
  }
}
