/*
 * Builds a table whose rows hold a label and one or two value cells, driven by triples of label
 * string id, values and column count. Each row's label comes from its resource id, and the first
 * value fills the second cell. A third cell appears only when the count is exactly 3. Dividers
 * separate rows the same way as in the two-column base.
 */
package com.alsavia.ui.offmarketlisting.components.common

import android.widget.TableLayout
import android.widget.TableRow
import com.alsavia.ui.utils.UIUtil

abstract class BaseUndefinedColumnCountFragment : BaseTableFragment() {

    /**
     * Each triple is (label resource id, values, column count). For example, (id, listOf("a"), 3)
     * gives the label, "a" and an empty third cell.
     */
    protected fun bindDetailsTable(items: List<Triple<Int, List<String>, Int>>) {
        binding.detailsTableLayout.removeAllViews()
        items.forEach { item ->
            binding.detailsTableLayout.addView(createTableRow(item.first, item.second, item.third))
            if (items.indexOf(item) < items.size - 1) {
                binding.detailsTableLayout.addView(UIUtil.getDividerView(context))
            }
        }
    }

    private fun createTableRow(labelResId: Int, values: List<String>, columnsCount: Int): TableRow {
        return createTableViewRow().apply {
            val labelTextColumn = createLabelTextView(getString(labelResId))
            addView(labelTextColumn)
            val addLayoutParams = labelTextColumn.layoutParams as TableRow.LayoutParams
            addLayoutParams.width = TableRow.LayoutParams.WRAP_CONTENT

            // Missing values show as empty cells, so an empty list still gives a row with a label
            // and a blank value.
            val valueTextColumn = createValueTextView(if (values.isNotEmpty()) values[0] else "")
            addView(valueTextColumn)
            val addLayoutParams1 = valueTextColumn.layoutParams as TableRow.LayoutParams
            // Unlike the two-column table, these value cells get no margins. The weighted cells
            // share the width the label leaves.
            addLayoutParams1.width = 0
            addLayoutParams1.weight = 1f

            // Any other count, such as 2 or 4, gives just the label and the first value, and any
            // later values are ignored.
            if (columnsCount == 3) {
                val valueTextColumn2 = createValueTextView(if (values.size > 1) values[1] else "")
                addView(valueTextColumn2)
                val addLayoutParams = valueTextColumn2.layoutParams as TableRow.LayoutParams
                addLayoutParams.width = 0
                addLayoutParams.weight = 1f
            }
        }
    }

    private fun createTableViewRow() =
        TableRow(context).apply {
            layoutParams =
                TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT,
                )
        }
}
