/*
 * Binds the settings screen to PreferencesViewModel through the layout's binding and adds the
 * edits the binding does not handle: the default down payment field, the map search memory choice,
 * each search mode's default sort, the My listings default statuses and the listing list switch.
 * Each edit goes to an update method of the view model. The screen then shows the new value when
 * the view model's LiveData changes. The view model is initialized in onViewCreated, after
 * onCreateView has attached it to the binding. The sort dialogs read their labels from the
 * injected interactor.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.alsavia.databinding.SettingsPreferencesFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.utils.UIUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.data.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The preferences (general config): the binding shows the view model's values and toggles the
 * advanced search and team listings; this screen edits the others.
 */
class PreferencesFragment : BaseNavigationFragment() {

    /**
     * Koin scopes it to the fragment, so it outlives each view and binding that is created and
     * destroyed.
     */
    private val viewModel: PreferencesViewModel by viewModel()
    private val getAllListingSortFilterLabelsInteractor: GetAllListingSortFilterLabelsInteractor by inject()
    private lateinit var binding: SettingsPreferencesFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsPreferencesFragBinding.inflate(inflater, container, false)
        // The view lifecycle owner lets the layout's LiveData expressions update the views, and
        // stops them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()

        val downPaymentEditText = binding.defaultDownPaymentPercentEditText
        // Compares numbers, not text, so a value that came from typing is not written back. Typing
        // "5" sends 5.0, and the observer sees that 5.0 equals the parsed text. It then leaves "5"
        // and the cursor alone instead of rewriting the field as "5.0".
        viewModel.defaultDownPayment.observe(viewLifecycleOwner) { downPayment ->
            if (downPayment != downPaymentEditText.text.toString().toDoubleOrNull()) downPaymentEditText.setText(downPayment?.toString())
        }
        // Text that does not parse, such as an empty field or "abc", sends nothing. A value equal
        // to the current one is skipped too, which stops the observer's own setText from sending
        // an update back.
        downPaymentEditText.doAfterTextChanged { text ->
            text.toString().toDoubleOrNull()?.takeIf { it != viewModel.defaultDownPayment.value }?.let { viewModel.updateDefaultDownPayment(it) }
        }

        binding.saveMapSearchCriteriaLayout.setOnClickListener { showRememberLastMapSearchTypeDialog() }
        val sortFiltersRecyclerView = binding.defaultSortFiltersRecyclerView
        // Rows are recycled, so the click listener is set each time a row is attached, and the
        // row's position is read at click time. A row with no adapter position gives -1, getOrNull
        // yields null and the click does nothing.
        sortFiltersRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(row: View) = row.setOnClickListener {
                viewModel.defaultSortFilters.value?.getOrNull(sortFiltersRecyclerView.getChildAdapterPosition(row))?.let { showSortFilterDialog(it) }
            }

            override fun onChildViewDetachedFromWindow(row: View) = Unit
        })
        binding.myListingDefaultStatusLayout.setOnClickListener { showMyListingDefaultStatusesDialog() }

        viewModel.useSmallListingList.observe(viewLifecycleOwner) { binding.useOldListingListFeedbackSwitch.isChecked = it }
        // The click only asks the view model to toggle; the switch's checked state comes back
        // through the observer above.
        binding.useOldListingListFeedbackSwitch.setOnClickListener { viewModel.toggleUseOldListingListFeedbackSwitch() }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title and the tracked screen name come back when the user
        // returns to this screen.
        UIUtil.setActionBarTitle(activity, getString(R.string.settings_item_general_config))
        UIUtil.getBaseAppCompatActivity(activity)?.currentScreenName = ScreenNameUtil.TrackedScreen.PREFERENCES.screenName
    }

    private fun showRememberLastMapSearchTypeDialog() {
        // Labels pair with types by index, so choosing label i stores types[i]. A null current
        // value makes indexOf return -1, so no item starts checked.
        val types = RememberLastSearchType.values()
        val labels = arrayOf(
            getString(R.string.preferences_remember_last_map_search_never),
            getString(R.string.preferences_remember_last_map_search_always),
            getString(R.string.preferences_remember_last_map_search_ask)
        )
        MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(labels, types.indexOf(viewModel.rememberLastMapSearchType.value)) { dialog, which ->
                viewModel.updateRememberLastMapSearchType(types[which])
                // A single tap both saves and closes the dialog, as there is no OK button.
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The sorts the mode offers; the one picked becomes the mode's default, in the same direction.
     */
    private fun showSortFilterDialog(defaultSortFilter: DefaultListingSortFilter) {
        // The labels are for this search mode only. A current sort type that is not among them
        // gives index -1, and no item is checked.
        val labels = getAllListingSortFilterLabelsInteractor.execute(defaultSortFilter.searchMode)
        val current = defaultSortFilter.listingSortFilter
        MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(labels.map { it.label }.toTypedArray(), labels.indexOfFirst { it.pListingSortFilterType == current.sortFilterType }) { dialog, which ->
                viewModel.updateDefaultFilter(defaultSortFilter.copy(listingSortFilter = current.copy(sortFilterType = labels[which].pListingSortFilterType)))
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The statuses My listings can select by default: one per status group.
     */
    private fun showMyListingDefaultStatusesDialog() {
        // Built on each call with one entry per status group, each named by the group's enum name
        // and labelled from resources.
        val statuses = listOf(
            ListingStatus(ListingStatusGroupType.ACTIVE.name, getString(R.string.preferences_status_active)),
            ListingStatus(ListingStatusGroupType.COMING_SOON.name, getString(R.string.preferences_status_coming_soon)),
            ListingStatus(ListingStatusGroupType.PENDING.name, getString(R.string.preferences_status_pending)),
            ListingStatus(ListingStatusGroupType.SOLD.name, getString(R.string.preferences_status_sold))
        )
        val selected = viewModel.myListingDefaultStatuses.value.orEmpty()
        // Matched against the view model's list by equality. A stored status that is not one of
        // these four is not shown and is dropped on OK.
        val checked = statuses.map { it in selected }.toBooleanArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.preferences_my_listing_default_statuses_title)
            .setMultiChoiceItems(statuses.map { it.label }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.common_ok) { _, _ -> viewModel.updateMyListingDefaultStatuses(statuses.filterIndexed { index, _ -> checked[index] }) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
