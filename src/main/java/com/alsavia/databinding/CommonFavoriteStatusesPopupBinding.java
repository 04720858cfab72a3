package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the common_favorite_statuses_popup layout, which holds no bound views or variables.
 */
public abstract class CommonFavoriteStatusesPopupBinding extends ViewDataBinding {

  protected CommonFavoriteStatusesPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
