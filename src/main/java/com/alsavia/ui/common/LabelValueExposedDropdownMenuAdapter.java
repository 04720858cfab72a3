/*
 * Base for dropdown adapters over label-value pairs, where each subclass passes its item list to
 * the constructor. Both the closed field row and the popup rows show the item's label in the
 * layout's text1 view. The row holders record only their position. getPositionFromValue turns a
 * stored value back into a position so a saved choice can be preselected.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavia.R;
import com.quanelor.data.LabelValue;

import java.util.List;

/**
 * A dropdown menu of values shown by their labels.
 */
public abstract class LabelValueExposedDropdownMenuAdapter extends ExposedDropdownMenuItemAdapter<LabelValue> {

    protected LabelValueExposedDropdownMenuAdapter(Context context, List<LabelValue> items) {
        // This layout must hold a TextView with id android.R.id.text1, since both populate methods
        // look it up and cast it.
        super(context, R.layout.dropdown_menu_popup_item, items);
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, @NonNull View convertView) {
        ViewHolderItem holder = new ViewHolderItem();
        holder.position = position;
        return holder;
    }

    @Override
    protected void populateRow(int position, View convertView, ViewHolderItem viewHolder, LabelValue dataObj) {
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(dataObj.getLabel());
    }

    @Override
    protected DropDownViewHolderItem createDropDownViewHolderItem(int position, @NonNull View convertView) {
        DropDownViewHolderItem holder = new DropDownViewHolderItem();
        holder.position = position;
        return holder;
    }

    @Override
    protected void populateDropDownRow(int position, View convertView, DropDownViewHolderItem viewHolder, LabelValue obj) {
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(obj.getLabel());
    }

    /**
     * The position of the item of this value, or 0 (the first item) when none has it.
     */
    public int getPositionFromValue(String value) {
        for (int i = 0; i < getCount(); i++) {
            // equals is called on the item's value, so a null argument matches no item. For
            // example, with the gender items "F" gives 2.
            if (getItem(i).getValue().equals(value)) {
                return i;
            }
        }
        // An unknown or null value selects the first item, which is the "none" item in lists that
        // start with one.
        return 0;
    }
}
