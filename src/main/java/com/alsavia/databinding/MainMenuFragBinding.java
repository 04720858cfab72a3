/*
 * Gives typed access to the bottom navigation bar and content frame of main_menu_frag, and offers
 * the ways to create this binding. Every inflate overload ends in inflateInternal with the
 * main_menu_frag layout id, and every bind overload ends in the base bind lookup with the same id.
 * The overloads without a component argument pass DataBindingUtil's default component. The
 * concrete subclass supplies both views to the constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for main_menu_frag: the tab content container above the bottom navigation bar.
 */
public abstract class MainMenuFragBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  /**
   * Parameters come in name order, not layout order, so a subclass must pass the bottom bar first
   * and the content frame second.
   */
  protected MainMenuFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, FrameLayout contentFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.contentFrameLayout = contentFrameLayout;
  }

  @NonNull
  public static MainMenuFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMenuFragBinding>inflateInternal(inflater, R.layout.main_menu_frag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * parent itself.
   */
  @NonNull
  public static MainMenuFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainMenuFragBinding>inflateInternal(inflater, R.layout.main_menu_frag, null, false, component);
  }

  public static MainMenuFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMenuFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainMenuFragBinding)bind(component, view, R.layout.main_menu_frag);
  }
}
