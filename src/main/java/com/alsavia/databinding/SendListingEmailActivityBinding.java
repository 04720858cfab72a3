package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the send_listing_email_activity layout, which holds no bound views or variables.
 */
public abstract class SendListingEmailActivityBinding extends ViewDataBinding {

  protected SendListingEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
