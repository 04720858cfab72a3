/*
 * Shows the hot sheet counts from HotsheetViewModel and hosts the city and area picker in
 * contentFrameLayout on the back stack. While the picker is on the stack the info layout is
 * hidden; it comes back when the stack empties. A loaded configuration with no selections opens
 * the picker unless it is already showing, and a ServiceException from the view model opens an
 * error dialog.
 */
package com.alsavia.ui.hotSheet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.hotSheet.picker.city.HotsheetCityAreaContainerFragment
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.quanelor.exception.service.ServiceException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The agent's hot sheets: each one's listing count over the chosen cities and areas, and the
 * button that opens their picker (opened at once while none are chosen).
 */
class HotsheetActivity : BaseAppCompatActivity() {

    private val hotsheetViewModel: HotsheetViewModel by viewModel()

    override fun getActivityLayout() = R.layout.hot_sheet_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.home_menu_hot_sheet)
        val infosLayout = findViewById<View>(R.id.hotSheetInfosLayout)
        supportFragmentManager.addOnBackStackChangedListener {
            infosLayout.visibility = if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.hotSheetConfigureButton).setOnClickListener { openPicker() }

        // The back-stack check keeps a second picker from being pushed when the config is posted
        // again, e.g. after the selections are updated to an empty list.
        hotsheetViewModel.config.observe(this) { config ->
            if (config.selections.isEmpty() && supportFragmentManager.backStackEntryCount == 0) openPicker()
        }
        hotsheetViewModel.infos.observe(this) { infos ->
            findViewById<LinearLayout>(R.id.hotSheetInfosList).apply {
                removeAllViews()
                // The list is rebuilt from scratch on each update, one line per hot sheet with its
                // type label and listing count.
                infos.forEach { info ->
                    addView(TextView(context).apply { text = getString(R.string.hot_sheet_info, info.type.label, info.listingCount) })
                }
            }
        }
        // Exceptions of any other type are ignored here.
        hotsheetViewModel.exception.observe(this) { exception ->
            (exception as? ServiceException)?.let { ErrorDialogs.showErrorDialog(it.code, it.title, it.message) }
        }
    }

    private fun openPicker() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrameLayout, HotsheetCityAreaContainerFragment())
            .addToBackStack(null)
            .commit()
    }
}
