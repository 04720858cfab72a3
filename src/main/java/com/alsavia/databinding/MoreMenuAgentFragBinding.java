/*
 * Exposes the views of more_menu_agent_frag to code: a ProfileImageView, three text views and two
 * linear layouts. Callers get an instance from an inflate overload, which inflates the
 * more_menu_agent_frag resource, or from bind, which wraps a view already inflated from it. Each
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. The concrete subclass fills the six fields once, in the constructor.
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

import com.alsavia.R;
import com.alsavia.ui.profile.ProfileImageView;

/**
 * Binding for more_menu_agent_frag: the agent's picture, name, office and board above the two item lists.
 */
public abstract class MoreMenuAgentFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView boardTextView;

  @NonNull
  public final LinearLayout bottomItemsLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView officeTextView;

  @NonNull
  public final ProfileImageView profileImageView;

  @NonNull
  public final LinearLayout topItemsLayout;

  /**
   * The six views arrive in name order, board first and top items last. A subclass must keep that
   * order: three share the TextView type and two share LinearLayout, so a swap would still
   * compile.
   */
  protected MoreMenuAgentFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boardTextView, LinearLayout bottomItemsLayout, TextView nameTextView,
      TextView officeTextView, ProfileImageView profileImageView, LinearLayout topItemsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardTextView = boardTextView;
    this.bottomItemsLayout = bottomItemsLayout;
    this.nameTextView = nameTextView;
    this.officeTextView = officeTextView;
    this.profileImageView = profileImageView;
    this.topItemsLayout = topItemsLayout;
  }

  @NonNull
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreMenuAgentFragBinding>inflateInternal(inflater, R.layout.more_menu_agent_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreMenuAgentFragBinding>inflateInternal(inflater, R.layout.more_menu_agent_frag, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component; the base lookup is given
   * the more_menu_agent_frag layout id.
   */
  public static MoreMenuAgentFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreMenuAgentFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoreMenuAgentFragBinding)bind(component, view, R.layout.more_menu_agent_frag);
  }
}
