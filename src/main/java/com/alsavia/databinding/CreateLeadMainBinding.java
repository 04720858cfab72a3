/*
 * Gives typed access to a lead form of three text inputs and two buttons, held as final fields
 * that the constructor fills once. Every path in, inflate with or without a parent and bind on an
 * existing view, ends in the data-binding library with this form's layout resource. Overloads
 * without a component use the default one from DataBindingUtil.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for create_lead_main: the lead form of a client who has only its agent's code.
 */
public abstract class CreateLeadMainBinding extends ViewDataBinding {
  @NonNull
  public final Button createButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final Button skipButton;

  /**
   * Parameters arrive in a fixed order: create button, email, first name, last name, skip button.
   * A subclass constructor must pass its views in that order.
   */
  protected CreateLeadMainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button createButton, EditText emailEditText, EditText firstNameEditText, EditText lastNameEditText, Button skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createButton = createButton;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.skipButton = skipButton;
  }

  @NonNull
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so the deprecated overload is the one place that inflates
    // with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateLeadMainBinding>inflateInternal(inflater, R.layout.create_lead_main, root, attachToRoot, component);
  }

  @NonNull
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<CreateLeadMainBinding>inflateInternal(inflater, R.layout.create_lead_main, null, false, component);
  }

  public static CreateLeadMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateLeadMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding found for this layout id, so the view must come from
    // this layout.
    return (CreateLeadMainBinding)bind(component, view, R.layout.create_lead_main);
  }
}
