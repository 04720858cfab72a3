/*
 * An autocomplete text view whose chosen dropdown item is written into the field as a FollowUpType
 * label instead of the item's default string form.
 */
package com.alsavia.ui.common.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.quanelor.data.user.FollowUpType

class FollowUpTypeExposedDropdownMenu : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun convertSelectionToString(selectedItem: Any): CharSequence {
        // Every adapter item must be a FollowUpType; anything else fails this cast.
        return (selectedItem as FollowUpType).label
    }
}
