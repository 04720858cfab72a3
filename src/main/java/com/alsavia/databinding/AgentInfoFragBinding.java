/*
 * Holds typed references to the nine named views of the agent_info_frag layout and gives the ways
 * to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload hands an existing view to ViewDataBinding.bind. The
 * overloads that take no component pass DataBindingUtil's default component instead. The fields
 * are final and are set once, by the constructor a subclass calls with the views it found in the
 * tree.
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
 * Binding for the agent_info_frag layout: an agent's information, its listing counts and actions.
 */
public abstract class AgentInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button addToContactsButton;

  @NonNull
  public final android.widget.TextView buyerSideTextView;

  @NonNull
  public final android.widget.TextView emailTextView;

  @NonNull
  public final android.widget.LinearLayout listingsLayout;

  @NonNull
  public final android.widget.TextView nameTextView;

  @NonNull
  public final android.widget.TextView officeTextView;

  @NonNull
  public final android.widget.TextView phoneTextView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.alsavia.ui.common.component.AppRoundBadgeView suggestionsBadgeView;

  /**
   * Takes the views in the order of the fields, not their order in the layout. Four parameters
   * share the TextView type, so a caller that swaps two of them compiles and puts, for example,
   * the email view in phoneTextView. _localFieldCount goes to the superclass as the number of
   * observed local fields.
   */
  protected AgentInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button addToContactsButton, android.widget.TextView buyerSideTextView, android.widget.TextView emailTextView, android.widget.LinearLayout listingsLayout, android.widget.TextView nameTextView, android.widget.TextView officeTextView, android.widget.TextView phoneTextView, android.widget.ProgressBar progressBar, com.alsavia.ui.common.component.AppRoundBadgeView suggestionsBadgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToContactsButton = addToContactsButton;
    this.buyerSideTextView = buyerSideTextView;
    this.emailTextView = emailTextView;
    this.listingsLayout = listingsLayout;
    this.nameTextView = nameTextView;
    this.officeTextView = officeTextView;
    this.phoneTextView = phoneTextView;
    this.progressBar = progressBar;
    this.suggestionsBadgeView = suggestionsBadgeView;
  }

  @NonNull
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated root joins root as a child only when attachToRoot is true; otherwise root only
    // supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentInfoFragBinding>inflateInternal(inflater, R.layout.agent_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root view gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AgentInfoFragBinding>inflateInternal(inflater, R.layout.agent_info_frag, null, false, component);
  }

  public static AgentInfoFragBinding bind(@NonNull View view) {
    // Expects a view that was inflated from agent_info_frag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from this layout. The component passed here serves
    // this one binding instead of the default.
    return (AgentInfoFragBinding)bind(component, view, R.layout.agent_info_frag);
  }
}
