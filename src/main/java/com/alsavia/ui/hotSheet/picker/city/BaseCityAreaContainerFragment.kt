/*
 * Serves as a base for hot sheet picker screens that host child fragments: its view is a bare
 * FrameLayout with id fragmentContainer, and it turns on the options menu once the view exists. It
 * answers the search fragment listener with fixed empty, false or null values. When the limit is
 * reached, it shows a short toast naming the subclass's maximumSelection.
 */
package com.alsavia.ui.hotSheet.picker.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import com.alsavia.R
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.hotSheet.picker.BaseHotsheetSettingsFragment
import com.alsavia.ui.search.OnSearchBaseFragmentEventListener

import java.util.Locale

abstract class BaseCityAreaContainerFragment : BaseHotsheetSettingsFragment(),
    OnSearchBaseFragmentEventListener {

    private var cancellableToast: AppToast? = null

    abstract val maximumSelection: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return FrameLayout(requireContext()).apply { id = R.id.fragmentContainer }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * Sets the title of the select menu item to the upper-cased "next" label.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The safe call skips any menu that has no select item.
        menu.findItem(R.id.menu_select)?.title = getString(R.string.common_next).uppercase(Locale.getDefault())
    }

    override fun getSearchCriteriaListValue(key: String?): ArrayList<String> = arrayListOf()

    override fun onMaximumSelectionReached() {
        // Cancelling the previous toast stops repeated hits from piling up several messages on
        // screen.
        cancellableToast?.cancel()
        cancellableToast = AppToast.makeText(
            context,
            getString(R.string.hot_sheet_configure_error_max_cities, maximumSelection.toString()),
            Toast.LENGTH_SHORT
        )
        cancellableToast?.show()
    }

    override fun isSearchCriteriaDefaultListingStatuses(): Boolean = false
    override fun getExtraSearchCriteriaListValue(code: String?): Nothing? = null
    override fun isAutoCompleteSearchForListingsOnly(): Boolean = false
    /**
     * The body is empty, so calls from child screens change nothing here.
     */
    override fun updateUI(title: String?, showButtonBar: Boolean, showHomeAsClose: Boolean) {}
}
