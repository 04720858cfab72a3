/*
 * Exposes the contact email row layout as a data-binding class with one edit text field and a
 * bindable Email variable. Callers get an instance through the inflate or bind overloads, all of
 * which use R.layout.contact_edit_email_item. They then pass the Email through setEmail, which the
 * concrete subclass implements to schedule view updates.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quanelor.data.common.Email;
import com.alsavia.R;

public abstract class ContactEditEmailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailTextInputEditText;

  @Bindable
  protected Email mEmail;

  protected ContactEditEmailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText emailTextInputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTextInputEditText = emailTextInputEditText;
  }

  /**
   * Abstract because the subclass must also mark the binding dirty and request a rebind, beyond
   * storing the value.
   */
  public abstract void setEmail(@Nullable Email email);

  @Nullable
  public Email getEmail() {
    // Returns the last Email passed to setEmail, or null before any call.
    return mEmail;
  }

  @NonNull
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With an explicit component argument, a binding adapter component can be passed other than
    // the default.
    return ViewDataBinding.<ContactEditEmailItemBinding>inflateInternal(inflater, R.layout.contact_edit_email_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEditEmailItemBinding>inflateInternal(inflater, R.layout.contact_edit_email_item, null, false, component);
  }

  public static ContactEditEmailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEditEmailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view was inflated from the email item layout.
    return (ContactEditEmailItemBinding)bind(component, view, R.layout.contact_edit_email_item);
  }
}
