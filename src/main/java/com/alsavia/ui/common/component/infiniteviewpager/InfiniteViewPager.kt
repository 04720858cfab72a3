package com.alsavia.ui.common.component.infiniteviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager that shows a listing's photos, one page per photo.
 */
class InfiniteViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
