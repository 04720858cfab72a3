/*
 * Holds direct references to the label and checkbox of the checkbox criteria list-item row, built
 * either by inflating the row or by finding the two child ids in an existing view. bind throws if
 * either child is missing, so every returned instance has both fields set.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavia.R;

public final class SearchMainCriteriaListItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final CheckBox valueCheckBox;

  private SearchMainCriteriaListItemCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView, @NonNull CheckBox valueCheckBox) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.valueCheckBox = valueCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMainCriteriaListItemCheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainCriteriaListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the returned root is the item itself and
    // not parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_main_criteria_list_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMainCriteriaListItemCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueCheckBox;
      CheckBox valueCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (valueCheckBox == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a ConstraintLayout.
      return new SearchMainCriteriaListItemCheckboxBinding((ConstraintLayout) rootView, labelTextView,
          valueCheckBox);
    }
    // id still holds the last id that was tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
