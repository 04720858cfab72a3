package com.alsavia.ui.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider between the cells of a grid only, never on its outer edges:
 * lines between the rows (HORIZONTAL), between the columns (VERTICAL) or both (ALL).
 */
class MiddleDividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val size = maxOf(divider.intrinsicHeight, 1)
        val rowCount = ((parent.adapter?.itemCount ?: 0) + spanCount - 1) / spanCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // A cell draws the line under it unless it is in the last row, and the line at its
            // right unless it is in the last column.
            if (orientation != VERTICAL && position / spanCount < rowCount - 1) {
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + size)
                divider.draw(canvas)
            }
            if (orientation != HORIZONTAL && position % spanCount < spanCount - 1) {
                divider.setBounds(child.right, child.top, child.right + size, child.bottom)
                divider.draw(canvas)
            }
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val ALL = 2
    }
}
