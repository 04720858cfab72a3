package com.alsavia.ui.agent.listing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The client's linked listings screen (the search area's); here only the extras its openers put.
 */
class LinkedListingActivity : AppCompatActivity() {

    companion object {
        private const val TITLE = "title"

        fun getBundle(title: String) = Bundle().apply { putString(TITLE, title) }
    }
}
