/*
 * Exposes the views of more_menu_client_frag: a SwipeRefreshLayout at the root, top and bottom
 * item layouts, and a text view for the app version. inflate creates the views from the
 * more_menu_client_frag resource, and bind wraps views already inflated from it; both reach the
 * base class with that layout id. Overloads without a component argument pass DataBindingUtil's
 * default component. The concrete subclass sets all four fields in the constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsavia.R;

/**
 * Binding for more_menu_client_frag: the two item lists and the app version, in a pull-to-refresh layout.
 */
public abstract class MoreMenuClientFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final LinearLayout bottomItemsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topItemsLayout;

  /**
   * The views are taken in name order. The two LinearLayouts share a type, so passing them in the
   * wrong order would compile and silently swap the top and bottom lists.
   */
  protected MoreMenuClientFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionTextView, LinearLayout bottomItemsLayout,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout topItemsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionTextView = appVersionTextView;
    this.bottomItemsLayout = bottomItemsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topItemsLayout = topItemsLayout;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
   * root view itself.
   */
  @NonNull
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreMenuClientFragBinding>inflateInternal(inflater, R.layout.more_menu_client_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreMenuClientFragBinding>inflateInternal(inflater, R.layout.more_menu_client_frag, null, false, component);
  }

  public static MoreMenuClientFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreMenuClientFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoreMenuClientFragBinding)bind(component, view, R.layout.more_menu_client_frag);
  }
}
