/*
 * Declares the typed view fields and the view-model holder for the home_menu_client_frag layout,
 * plus static factories that inflate a new tree or bind an existing one. The concrete subclass
 * passes the views to the protected constructor and implements setViewModel. Every factory ends in
 * the ViewDataBinding inflateInternal or bind helper with this layout's id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel;

/**
 * Binding for home_menu_client_frag: the board logo, the client's home menu grid, the InstaView
 * button and the footer text.
 */
public abstract class HomeMenuClientFragBinding extends ViewDataBinding {
  /**
   * Its visibility is driven by the view model's logoVisible value in the implementation.
   */
  @NonNull
  public final ImageView boardImageView;

  @NonNull
  public final AppProgressBar clientInstaViewProgressBar;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final Button instaViewButton;

  /**
   * Binding of the included home_menu_recyclerview layout, not a view.
   */
  @NonNull
  public final HomeMenuRecyclerviewBinding menuRecyclerViewContainer;

  /**
   * Null until setViewModel is called; the implementation reads it while rebinding.
   */
  @Bindable
  protected HomeMenuViewModel mViewModel;

  protected HomeMenuClientFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boardImageView, AppProgressBar clientInstaViewProgressBar, TextView footerTextView,
      Button instaViewButton, HomeMenuRecyclerviewBinding menuRecyclerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardImageView = boardImageView;
    this.clientInstaViewProgressBar = clientInstaViewProgressBar;
    this.footerTextView = footerTextView;
    this.instaViewButton = instaViewButton;
    this.menuRecyclerViewContainer = menuRecyclerViewContainer;
  }

  /**
   * Its implementation stores the model, sets a dirty flag and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeMenuViewModel viewModel);

  @Nullable
  public HomeMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only uses root for layout parameters.
    return ViewDataBinding.<HomeMenuClientFragBinding>inflateInternal(inflater, R.layout.home_menu_client_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<HomeMenuClientFragBinding>inflateInternal(inflater, R.layout.home_menu_client_frag, null, false, component);
  }

  public static HomeMenuClientFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuClientFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and narrows the result to this type.
    return (HomeMenuClientFragBinding)bind(component, view, R.layout.home_menu_client_frag);
  }
}
