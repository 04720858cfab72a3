/*
 * Wraps the dialog text-input layout. inflate builds the view tree and hands it to bind, which
 * looks up the edit text and its input layout by id among the root's descendants and keeps them,
 * with the root FrameLayout, in final fields. A missing view makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.alsavia.R;

public final class LayoutDialogTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText dialogTextInputEditText;

  @NonNull
  public final TextInputLayout dialogTextInputLayout;

  private LayoutDialogTextInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText dialogTextInputEditText,
      @NonNull TextInputLayout dialogTextInputLayout) {
    this.rootView = rootView;
    this.dialogTextInputEditText = dialogTextInputEditText;
    this.dialogTextInputLayout = dialogTextInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when break leaves the block id holds the first
    // missing view, e.g. the layout's id if only the layout is absent.
    missingId: {
      id = R.id.dialogTextInputEditText;
      TextInputEditText dialogTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextInputEditText == null) {
        break missingId;
      }

      id = R.id.dialogTextInputLayout;
      TextInputLayout dialogTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new LayoutDialogTextInputBinding((FrameLayout) rootView, dialogTextInputEditText,
          dialogTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
