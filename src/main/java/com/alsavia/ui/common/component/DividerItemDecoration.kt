package com.alsavia.ui.common.component

import android.content.Context

/**
 * The app's list divider (the theme's), between the rows of a list of this orientation
 * (RecyclerView.VERTICAL or HORIZONTAL).
 */
class DividerItemDecoration(context: Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation)
