/*
 * Builds its form in code: an EditText for MLS numbers and a Search button, in a padded vertical
 * layout added to the activity's content frame. Searching splits the typed text into numbers and
 * opens SearchResultsActivity in MLS mode, with the numbers as its initial criteria.
 */
package com.alsavia.ui.mls_search

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.google.android.material.button.MaterialButton
import com.quanelor.data.search.SearchMode
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey

/**
 * The search by MLS number: the numbers typed (separated by spaces or commas) show their
 * listings.
 */
class MLSSearch : BaseAppCompatActivity() {

    private lateinit var numbersEditText: EditText

    override fun getActivityLayout() = R.layout.toolbar_fragment_activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.mls_search_title)
        val padding = resources.getDimensionPixelSize(R.dimen.tips_padding)
        numbersEditText = EditText(this).apply { setHint(R.string.mls_search_hint) }
        findViewById<ViewGroup>(R.id.contentFrameLayout).addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(numbersEditText)
            addView(MaterialButton(this@MLSSearch).apply {
                setText(R.string.common_search)
                setOnClickListener { search() }
            })
        })
    }

    private fun search() {
        // Splits on runs of whitespace, commas and semicolons, then drops empty pieces. For
        // example, " 123, 456;;789" gives ["123", "456", "789"]; the leading space makes an empty
        // first piece, which is filtered out.
        val numbers = numbersEditText.text.split(Regex("[\\s,;]+")).filter { it.isNotEmpty() }
        // When nothing but separators, or nothing at all, was typed, no search starts.
        if (numbers.isEmpty()) return
        // The numbers go in an ArrayList inside a HashMap, both Serializable, under the NO_MLS
        // request key.
        startActivity(Intent(this, SearchResultsActivity::class.java)
            .putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.MLS)
            .putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, hashMapOf<String, Any>(RequestKey.NO_MLS.key to ArrayList(numbers))))
    }
}
