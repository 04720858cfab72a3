/*
 * Draws label/value items as rows of a two-column table, one row per item, with dividers between
 * rows. Each item picks its row shape by type. Plain items get a wrapped label and a value that
 * fills the remaining width. Address items get an underlined value that reacts to taps. Icon items
 * get an extra icon column and a click handler on the row. The click handlers pass the item's
 * value to its callback and do nothing when that value is null.
 */
package com.alsavia.ui.offmarketlisting.components.common

import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import androidx.annotation.DrawableRes
import com.quanelor.data.LabelValue
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.offmarketlisting.components.AddressClickableLabelValue
import com.alsavia.ui.offmarketlisting.components.IconClickableLabelValue
import com.alsavia.ui.utils.UIUtil

open class BaseTwoColumnsTableFragment : BaseTableFragment() {
    /**
     * Clears the table first, so repeated binds replace rows instead of appending. With three
     * distinct items, the children are row, divider, row, divider, row.
     */
    protected fun bindDetailsTable(items: List<LabelValue>) {
        binding.detailsTableLayout.removeAllViews()
        items.forEach { item ->
            binding.detailsTableLayout.addView(createTableRow(item))
            if (items.indexOf(item) < items.size - 1) {
                binding.detailsTableLayout.addView(UIUtil.getDividerView(context))
            }
        }
    }

    private fun createTableRow(item: LabelValue): TableRow {
        // Icon items are checked here, and address items are checked later in createBaseRow. So an
        // item's value cell and its extra icon column are chosen separately.
        return if (item is IconClickableLabelValue) createIconClickableRow(item) else createBaseRow(item)
    }

    private fun createIconClickableRow(item: IconClickableLabelValue) =
        createBaseRow(item).apply {
            createImageColumn(item, this)
            // The listener is set on the row, not on the icon view.
            setOnClickListener { item.value?.let { item.clicked.invoke(it) } }
        }

    private fun createBaseRow(item: LabelValue) =
        createTableRow().apply {
            createLabelColumn(item, this)
            if (item is AddressClickableLabelValue) {
                createClickableAddressColumn(item, this)
            } else {
                createValueColumn(item, this)
            }
        }

    private fun createTableRow() =
        TableRow(context).apply {
            layoutParams =
                TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT,
                )
        }

    private fun createLabelColumn(
        item: LabelValue,
        tableRow: TableRow,
    ) {
        // A null label shows as an empty cell. WRAP_CONTENT lets the label column size itself to
        // its text.
        val labelTextColumn = createLabelTextView(item.label ?: "")
        tableRow.addView(labelTextColumn)
        val addLayoutParams = labelTextColumn.layoutParams as TableRow.LayoutParams
        addLayoutParams.width = TableRow.LayoutParams.WRAP_CONTENT
    }

    private fun createValueColumn(
        item: LabelValue,
        tableRow: TableRow,
    ) {
        val valueTextColumn = createValueTextView(item.value ?: "")
        tableRow.addView(valueTextColumn)
        val addLayoutParams = valueTextColumn.layoutParams as TableRow.LayoutParams
        // setMargins takes pixels. Width 0 with weight 1 lets the value take the width that the
        // label and any icon leave.
        addLayoutParams.setMargins(5, 0, 5, 0)
        addLayoutParams.width = 0
        addLayoutParams.weight = 1f
    }

    private fun createClickableAddressColumn(
        item: AddressClickableLabelValue,
        tableRow: TableRow,
    ) {
        val valueTextColumn = createUnderlinedValueTextView(item.value ?: "")
        tableRow.addView(valueTextColumn)
        val addLayoutParams = valueTextColumn.layoutParams as TableRow.LayoutParams
        addLayoutParams.setMargins(5, 0, 5, 0)
        addLayoutParams.width = 0
        addLayoutParams.weight = 1f
        valueTextColumn.apply {
            // Selectable text makes a TextView focusable in touch mode, so the first tap would
            // focus it instead of clicking. Turning that off lets a single tap reach the listener.
            isFocusableInTouchMode = false
            setOnClickListener { item.value?.let { item.clicked.invoke(it) } }
        }
    }

    private fun createImageColumn(
        item: IconClickableLabelValue,
        tableRow: TableRow,
    ) {
        val buttonColumn = createImageColumn(item.iconRes)
        tableRow.addView(buttonColumn)
        val buttonLayoutParams = buttonColumn.layoutParams as TableRow.LayoutParams
        // Height comes from dpToPx, and the icon is centered vertically within the row.
        buttonLayoutParams.height = 24f.dpToPx
        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL
    }

    private fun createImageColumn(
        @DrawableRes iconRes: Int,
    ) = ImageView(context).apply {
        setImageResource(iconRes)
        val value = TypedValue()
        // Only the resolved resource id is used, so a background appears only when the attribute
        // resolves to a resource.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        setBackgroundResource(value.resourceId)
    }
}
