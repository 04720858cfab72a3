/*
 * Gives a contact dropdown three gender choices, each labelled from string resources. The parent
 * adapter draws the labels and maps a value back to its position.
 */
package com.alsavia.ui.common;

import android.content.Context;

import com.alsavia.R;
import com.quanelor.data.LabelValue;

import java.util.Arrays;

/**
 * The genders a contact can have, after a first "none" item.
 */
public class GenderExposedDropdownMenuAdapter extends LabelValueExposedDropdownMenuAdapter {

    public GenderExposedDropdownMenuAdapter(Context context) {
        // The order fixes the positions: 0 is "none" with value "", 1 is "M", 2 is "F". Any
        // unknown value falls back to position 0.
        super(context, Arrays.asList(
                new LabelValue(context.getString(R.string.contact_edit_none), ""),
                new LabelValue(context.getString(R.string.contact_gender_male), "M"),
                new LabelValue(context.getString(R.string.contact_gender_female), "F")));
    }

    public LabelValue getGender(int position) {
        return getItem(position);
    }
}
