/*
 * Shows each entry of the tips string array as a paragraph in one vertical column, wrapped in a
 * scroll view and added to the layout's content frame.
 */
package com.alsavia.ui.tips

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * Tips and facts for the client, one paragraph each.
 */
class TipsActivity : BaseAppCompatActivity() {

    override fun getActivityLayout() = R.layout.toolbar_fragment_activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.tips_title)
        val padding = resources.getDimensionPixelSize(R.dimen.tips_padding)
        val tips = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The column has no top padding because each paragraph adds the same padding above
            // itself, so all gaps stay even.
            setPadding(padding, 0, padding, padding)
            resources.getStringArray(R.array.tips_and_facts).forEach { tip ->
                addView(TextView(this@TipsActivity).apply {
                    text = tip
                    setPadding(0, padding, 0, 0)
                })
            }
        }
        // A ScrollView holds a single child, so the column goes in whole and scrolls when the
        // array outgrows the screen.
        findViewById<ViewGroup>(R.id.contentFrameLayout).addView(ScrollView(this).apply { addView(tips) })
    }
}
