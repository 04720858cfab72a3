/*
 * Holds final references to seven views of the support screen and offers static factories that
 * inflate more_support_frag or attach to it. Each overload without a component fetches
 * DataBindingUtil.getDefaultComponent and forwards to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id and casts the result to this type.
 * The concrete subclass locates the views and passes them to the protected constructor, so the
 * fields are set once and never change.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for more_support_frag: the support logo, texts and the call and feedback buttons.
 */
public abstract class MoreSupportFragBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final TextView businessHoursTextView;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final Button sendFeedbackButton;

  @NonNull
  public final TextView weAreHereTextView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
   */
  protected MoreSupportFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButtonsLayout, TextView businessHoursTextView, Button callUsButton,
      ImageView headerImageView, TextView phoneNumberTextView, Button sendFeedbackButton,
      TextView weAreHereTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.businessHoursTextView = businessHoursTextView;
    this.callUsButton = callUsButton;
    this.headerImageView = headerImageView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.sendFeedbackButton = sendFeedbackButton;
    this.weAreHereTextView = weAreHereTextView;
  }

  @NonNull
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout parameters and, if attachToRoot is true, receives the
   * inflated view; with root null the attach flag has no effect.
   */
  @NonNull
  @Deprecated
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreSupportFragBinding>inflateInternal(inflater, R.layout.more_support_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until
   * something adds it.
   */
  @NonNull
  @Deprecated
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreSupportFragBinding>inflateInternal(inflater, R.layout.more_support_frag, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from more_support_frag rather than inflating a new
   * one.
   */
  public static MoreSupportFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreSupportFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from more_support_frag.
    return (MoreSupportFragBinding)bind(component, view, R.layout.more_support_frag);
  }
}
