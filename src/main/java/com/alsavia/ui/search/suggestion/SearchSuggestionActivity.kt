/*
 * Hosts the search suggestion fragment. Callers build its extras with getBundle, and onCreate
 * unpacks the initial selections and bounds from the intent into a SearchSuggestionFragment placed
 * in the toolbar container. The soft keyboard is forced visible on open and hidden again in
 * finish, which also turns off the exit animation.
 */
package com.alsavia.ui.search.suggestion

import android.os.Bundle
import android.view.WindowManager
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.suggestion.Emplacement
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.utils.UIUtil

@SuppressWarnings("java:S110")
class SearchSuggestionActivity : BaseAppCompatActivity() {

    companion object {
        private const val INITIAL_SELECTIONS_INTENT_KEY = "initial_selections"
        private const val INITIAL_BOUNDS_INTENT_KEY = "initial_bounds"
        private const val AUTOCOMPLETE_FRAGMENT_TAG = "autocomplete_fragment_tag"

        @JvmStatic
        fun getBundle(selections: List<Emplacement>, bounds: LatLngBounds): Bundle {
            return Bundle().apply {
                // Stored as an array because List is not a Serializable type; getInitialSelections
                // turns it back into a list.
                putSerializable(INITIAL_SELECTIONS_INTENT_KEY, selections.toTypedArray())
                putSerializable(INITIAL_BOUNDS_INTENT_KEY, bounds)
            }
        }
    }

    override fun getActivityLayout() = R.layout.search_suggestion_activity

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        initAutoCompleteActionbarFragment()
    }

    private fun initAutoCompleteActionbarFragment() {
        showKeyboardWhenActivityIsOpened()
        // Skips creation when a fragment with this tag already exists, for example one restored
        // after a configuration change, so recreation does not add a second copy.
        if (getSearchSuggestionFragment() == null) {
            // commitAllowingStateLoss lets the commit proceed even after the state has been saved,
            // at the cost of possibly losing it on restore.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.toolbarContainer,
                            SearchSuggestionFragment.newInstance(getInitialSelections(), getInitialBounds()),
                            AUTOCOMPLETE_FRAGMENT_TAG
                    )
                    .commitAllowingStateLoss()
        }
    }

    private fun getSearchSuggestionFragment() =
            supportFragmentManager.findFragmentByTag(AUTOCOMPLETE_FRAGMENT_TAG) as SearchSuggestionFragment?

    private fun showKeyboardWhenActivityIsOpened() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getInitialSelections(): List<Emplacement> {
        // Missing extras or a missing key yield an empty list rather than null.
        return (intent.extras?.getSerializable(INITIAL_SELECTIONS_INTENT_KEY) as Array<Emplacement>?)?.toList() ?: listOf()
    }

    /**
     * The cast is to a non-null type, so a missing bounds extra throws here.
     */
    private fun getInitialBounds() = intent.extras?.getSerializable(INITIAL_BOUNDS_INTENT_KEY) as LatLngBounds

    override fun finish() {
        // The keyboard is hidden before finishing because onCreate set it to always visible.
        UIUtil.hideSoftKeyboard(currentFocus)
        super.finish()
        // Zero for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0)
    }

}
