/*
 * Typed access to the two image views of common_photo_layout, set once by a subclass's
 * constructor.
 */
package com.alsavia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the common_photo_layout layout: a placeholder and the photo over it.
 */
public abstract class CommonPhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ImageView placeholderImageView;

  /**
   * The photo comes first and the placeholder second; both are ImageViews, so a swapped call still
   * compiles.
   */
  protected CommonPhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoImageView, ImageView placeholderImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImageView = photoImageView;
    this.placeholderImageView = placeholderImageView;
  }
}
