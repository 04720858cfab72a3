/*
 * Exposes the views of one address row as final fields and holds two bindable values: an Address
 * and a nullable Boolean postal-code mode. Subclasses set these through the abstract setters, and
 * the getters read them back. Every inflate and bind overload without a component passes the
 * default component from DataBindingUtil. All of them resolve this row's layout resource, so
 * callers get the same typed binding whichever path they take.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quanelor.data.address.Address;
import com.alsavia.R;

/**
 * Binding for contact_edit_address_item: the seven address fields and the delete button of one
 * address row, plus the bindable Address and postal-code mode.
 */
public abstract class ContactEditAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText cityTextInputEditText;

  @NonNull
  public final TextInputEditText countryTextInputEditText;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextInputEditText postalCodeTextInputEditText;

  @NonNull
  public final TextInputEditText provinceTextInputEditText;

  @NonNull
  public final TextInputEditText streetNumberTextInputEditText;

  @NonNull
  public final TextInputEditText streetTextInputEditText;

  @NonNull
  public final TextInputEditText streetUnitTextInputEditText;

  /**
   * Boxed Boolean, so besides true and false it may be null, which the getter returns unchanged.
   */
  @Bindable
  protected Boolean mCanadianPostalCode;

  /**
   * Protected so that subclass implementations of setAddress can store the value that getAddress
   * returns.
   */
  @Bindable
  protected Address mAddress;

  protected ContactEditAddressItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText cityTextInputEditText,
      TextInputEditText countryTextInputEditText, ImageView deleteButton,
      RelativeLayout linearLayout, TextInputEditText postalCodeTextInputEditText,
      TextInputEditText provinceTextInputEditText, TextInputEditText streetNumberTextInputEditText,
      TextInputEditText streetTextInputEditText, TextInputEditText streetUnitTextInputEditText) {
    // The base class is set up first. The view fields are then assigned once and, being final,
    // stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityTextInputEditText = cityTextInputEditText;
    this.countryTextInputEditText = countryTextInputEditText;
    this.deleteButton = deleteButton;
    this.linearLayout = linearLayout;
    this.postalCodeTextInputEditText = postalCodeTextInputEditText;
    this.provinceTextInputEditText = provinceTextInputEditText;
    this.streetNumberTextInputEditText = streetNumberTextInputEditText;
    this.streetTextInputEditText = streetTextInputEditText;
    this.streetUnitTextInputEditText = streetUnitTextInputEditText;
  }

  /**
   * Abstract: how the value is stored and which views refresh is left to the concrete subclass.
   */
  public abstract void setCanadianPostalCode(@Nullable Boolean canadianPostalCode);

  @Nullable
  public Boolean getCanadianPostalCode() {
    return mCanadianPostalCode;
  }

  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  @NonNull
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot true, the
    // inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this row's layout through the data-binding library, which builds the binding class
    // it maps to that layout.
    return ViewDataBinding.<ContactEditAddressItemBinding>inflateInternal(inflater, R.layout.contact_edit_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form, with no parent and no attaching.
    return ViewDataBinding.<ContactEditAddressItemBinding>inflateInternal(inflater, R.layout.contact_edit_address_item, null, false, component);
  }

  public static ContactEditAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEditAddressItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds views already inflated from this row's layout. The cast narrows the general binding
    // returned for the layout id.
    return (ContactEditAddressItemBinding)bind(component, view, R.layout.contact_edit_address_item);
  }
}
