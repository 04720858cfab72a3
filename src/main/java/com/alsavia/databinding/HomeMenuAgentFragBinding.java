/*
 * Declares the typed view fields and the view-model holder for the home_menu_agent_frag layout,
 * plus the static entry points that inflate or bind it. Each inflate or bind overload without a
 * component forwards to its deprecated twin with DataBindingUtil's default component, and that
 * twin hands this layout's id to the ViewDataBinding helpers. The concrete subclass supplies the
 * fields through the protected constructor and implements setViewModel.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel;

/**
 * Binding for home_menu_agent_frag: the agent's home menu grid with the InstaView and hot sheet buttons.
 */
public abstract class HomeMenuAgentFragBinding extends ViewDataBinding {
  @NonNull
  public final Button hotSheetButton;

  @NonNull
  public final Button instaViewButton;

  @NonNull
  public final AppProgressBar instaViewProgressBar;

  /**
   * Binding of the included home_menu_recyclerview layout rather than a view; its own
   * menuRecyclerView is reached through it.
   */
  @NonNull
  public final HomeMenuRecyclerviewBinding menuRecyclerViewContainer;

  /**
   * Held for getViewModel; the subclass assigns it in setViewModel, and it stays null until that
   * is called.
   */
  @Bindable
  protected HomeMenuViewModel mViewModel;

  protected HomeMenuAgentFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button hotSheetButton, Button instaViewButton, AppProgressBar instaViewProgressBar,
      HomeMenuRecyclerviewBinding menuRecyclerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotSheetButton = hotSheetButton;
    this.instaViewButton = instaViewButton;
    this.instaViewProgressBar = instaViewProgressBar;
    this.menuRecyclerViewContainer = menuRecyclerViewContainer;
  }

  public abstract void setViewModel(@Nullable HomeMenuViewModel viewModel);

  @Nullable
  public HomeMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the
    // inflated tree is added to root.
    return ViewDataBinding.<HomeMenuAgentFragBinding>inflateInternal(inflater, R.layout.home_menu_agent_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<HomeMenuAgentFragBinding>inflateInternal(inflater, R.layout.home_menu_agent_frag, null, false, component);
  }

  public static HomeMenuAgentFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuAgentFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout and narrows the result to
    // this type.
    return (HomeMenuAgentFragBinding)bind(component, view, R.layout.home_menu_agent_frag);
  }
}
