package com.alsavia.ui.common.component;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent an adapter that can select items.
 *
 * @param <VH> The view holder
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  private boolean mIsInSelectionMode = false;

  /**
   * Keys are adapter positions, not item ids, so they are not shifted when items are inserted or
   * removed.
   */
  private SparseBooleanArray mSelectedItems;

  public SelectableAdapter() {
    mSelectedItems = new SparseBooleanArray();
  }

  /**
   * Only a flag. The selection methods here never check it.
   */
  public void setIsInSelectionMode(boolean isInSelectionMode) {
    mIsInSelectionMode = isInSelectionMode;
  }

  public boolean isInSelectionMode() {
    return mIsInSelectionMode;
  }

  public boolean isSelected(int pos) {
    // Builds the full position list on each call, so the cost grows with the number of selected
    // items.
    return getSelectedItemsPositions().contains(pos);
  }

  /**
   * Convenience method that toggles the selection of an item.
   *
   * @param pos The position of the item.
   */
  public void toggleSelection(int pos) {
    // An absent position counts as unselected, so the first toggle selects it.
    toggleSelection(pos, !mSelectedItems.get(pos, false));
  }

  /**
   * Sets the position to selected or not depending on the <code>isSelected</code> parameter.
   *
   * @param pos The position of the item.
   * @param isSelected True if it's selected, false otherwise.
   */
  public void toggleSelection(int pos, boolean isSelected) {
    // Deselected positions are deleted rather than stored as false, so the array size equals the
    // selected count.
    if (!isSelected) {
      mSelectedItems.delete(pos);
    } else {
      mSelectedItems.put(pos, isSelected);
    }
    notifyItemChanged(pos);
  }

  /**
   * Sets all items to selected or not depending on the <code>isSelected</code> parameter.
   *
   * @param isSelected True if it should be selected, false otherwise.
   */
  public void toggleAllSelection(boolean isSelected) {
    if (!isSelected) {
      clearSelection();
    } else {
      // Selects every position from 0 to getItemCount() - 1 and refreshes each row.
      for (int i = 0; i < getItemCount(); i++) {
        mSelectedItems.put(i, true);
        notifyItemChanged(i);
      }
    }
  }

  /**
   * This method clears all selections.
   */
  public void clearSelection() {
    // Refresh the views
    List<Integer> selection = getSelectedItemsPositions();
    mSelectedItems.clear();
    for (Integer i : selection) {
      notifyItemChanged(i);
    }
  }

  /**
   * This method provides the number of selected items.
   *
   * @return Int number of selected items in the adapter.
   */
  public int getSelectedItemCount() {
    return mSelectedItems.size();
  }

  /**
   * This method provides the list of selected positions.
   *
   * @return Int list of the selected positions.
   */
  public List<Integer> getSelectedItemsPositions() {
    // Returns a new list in ascending position order. Changing it does not affect the selection.
    List<Integer> selection = new ArrayList<>(mSelectedItems.size());
    for (int i = 0; i < mSelectedItems.size(); i++) {
      selection.add(mSelectedItems.keyAt(i));
    }
    return selection;
  }

}
