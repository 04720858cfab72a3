package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alsavia.R

/**
 * Where the agent picks the colours of the listings it shares (after the brand and share tour).
 */
class SelectListingsColorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.select_listings_color_title) })
    }
}
