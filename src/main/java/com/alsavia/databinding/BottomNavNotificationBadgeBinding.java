/*
 * Exposes the bottom-navigation badge layout as a data-binding class with a single
 * AppRoundBadgeView field. Its static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or bind with R.layout.bottom_nav_notification_badge. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * fills in the badge view.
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
import com.alsavia.ui.common.component.AppRoundBadgeView;

/**
 * Declares no bindable variables, so the binding only gives typed access to the badge view.
 */
public abstract class BottomNavNotificationBadgeBinding extends ViewDataBinding {
  @NonNull
  public final AppRoundBadgeView notificationsBadge;

  protected BottomNavNotificationBadgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppRoundBadgeView notificationsBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsBadge = notificationsBadge;
  }

  @NonNull
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; with a null root it cannot be
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavNotificationBadgeBinding>inflateInternal(inflater, R.layout.bottom_nav_notification_badge, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<BottomNavNotificationBadgeBinding>inflateInternal(inflater, R.layout.bottom_nav_notification_badge, null, false, component);
  }

  public static BottomNavNotificationBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavNotificationBadgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this layout; binding a view from another layout
    // fails at this point.
    return (BottomNavNotificationBadgeBinding)bind(component, view, R.layout.bottom_nav_notification_badge);
  }
}
