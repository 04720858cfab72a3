/*
 * Feeds a nullable list of FollowUpType into an exposed dropdown, showing each item's label in the
 * text1 view of the popup item layout. The closed row and the dropdown rows each have their own
 * holder type. The create methods bind text1 into a new holder, and the populate methods cast the
 * holder they are given back to the matching type, so the two must stay paired. Two helpers map a
 * follow-up type id to a list position and a position back to an item.
 */
package com.alsavia.ui.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quanelor.data.user.FollowUpType
import com.alsavia.R

open class FollowUpTypeDropdownAdapter (
    context: Context,
    followUpTypes: List<FollowUpType?>
) : ExposedDropdownMenuItemAdapter<FollowUpType?>(
    context, R.layout.dropdown_menu_popup_item, followUpTypes
) {
    protected class FollowUpTypeHolderItem : ViewHolderItem() {
        var label: TextView? = null
    }

    override fun createViewHolderItem(
        position: Int,
        convertView: View
    ): ViewHolderItem {
        val holderItem: FollowUpTypeHolderItem = FollowUpTypeHolderItem()
        holderItem.position = position
        holderItem.label = convertView.findViewById(android.R.id.text1)
        return holderItem
    }

    override fun populateRow(
        position: Int,
        convertView: View?,
        viewHolder: ViewHolderItem?,
        dataObj: FollowUpType?
    ) {
        // Throws if the holder is null or was made by a different create method.
        val viewholder: FollowUpTypeHolderItem = viewHolder as FollowUpTypeHolderItem
        // A null item leaves the label text as it was.
        if (dataObj != null) {
            if (viewholder.label != null) {
                viewholder.label!!.setText(dataObj.label)
            }
        }
    }

    protected class FollowUpTypeDropDownHolderItem : DropDownViewHolderItem() {
        var label: TextView? = null
    }

    override fun createDropDownViewHolderItem(
        position: Int,
        convertView: View
    ): DropDownViewHolderItem {
        val holderItem: FollowUpTypeDropDownHolderItem = FollowUpTypeDropDownHolderItem()
        holderItem.position = position
        holderItem.label = convertView.findViewById(android.R.id.text1)
        return holderItem
    }

    override fun populateDropDownRow(
        position: Int,
        convertView: View?,
        viewHolder: DropDownViewHolderItem?,
        obj: FollowUpType?
    ) {
        val viewholder: FollowUpTypeDropDownHolderItem = viewHolder as FollowUpTypeDropDownHolderItem
        if (obj != null) {
            if (viewholder.label != null) {
                viewholder.label!!.setText(obj.label)
            }
        }
    }

    fun getPositionFromValue(followUpTypeId: Int): Int {
        // When no id matches, value is null, so indexOf returns the index of the first null entry
        // if there is one, or -1 if there is none. For example, with data [null, A(id 3)] and id
        // 5, the result is 0.
        val value = data.firstOrNull { item -> item?.id == followUpTypeId }
        return data.indexOf(value)
    }

    fun getFollowUpType(position: Int): FollowUpType? {
        // A position at or past the end gives null, so with a size of 2, position 2 returns null.
        // A negative position still throws.
        return if (position < data.size) data[position] else null
    }
}
