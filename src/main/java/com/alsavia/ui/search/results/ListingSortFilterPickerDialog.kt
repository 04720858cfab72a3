/*
 * Shows a dialog with two NumberPickers, one for the listing sort type and one for its direction,
 * and passes the chosen ListingSortFilter to a callback when OK is pressed. The sort labels come
 * lazily from an interactor keyed by the SearchMode argument. Direction labels are fetched again
 * from a second interactor whenever a type needs them. onCreateDialog inflates the binding, fills
 * the type picker, and then positions both pickers from the optional preselected filter. Scrolling
 * the type picker rebuilds the direction picker with that type's default direction.
 * setOnSelectionConfirmed must be called before OK is pressed, because the callback is lateinit.
 */
package com.alsavia.ui.search.results

import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.alsavia.R
import com.alsavia.databinding.SearchResultsSortFilterPickerDialogBinding
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class ListingSortFilterPickerDialog : DialogFragment() {
    /**
     * This is first read in initSortFilterPicker. It expects newInstance to have stored
     * SEARCH_MODE in the arguments.
     */
    private val sortFilters: List<ListingSortFilterLabel> by lazy {
        get<GetAllListingSortFilterLabelsInteractor>().execute(arguments?.getSerializable(
            SEARCH_MODE
        ) as SearchMode)
    }
    private lateinit var onConfirmSelection: (selectedSortFilter: ListingSortFilter) -> Unit
    /**
     * The picker value is an index into sortFilters, since minValue is 0 and displayedValues
     * follow list order. Moving to value 2 rebuilds the direction picker for sortFilters[2]'s type
     * and resets the direction to that type's default.
     */
    private val sortFilterPickerOnValueChangedListener =
        NumberPicker.OnValueChangeListener { _, _, newVal -> initSortFilterDirectionPicker(sortFilters[newVal].pListingSortFilterType) }
    private lateinit var binding: SearchResultsSortFilterPickerDialogBinding

    companion object {
        private const val SEARCH_MODE = "search_mode"
        private const val SELECTED_SORT_FILTER = "selected_sort_filter"

        @JvmStatic
        fun newInstance(
            pSearchMode: SearchMode,
            pSelectedSortFilter: ListingSortFilter?
        ): ListingSortFilterPickerDialog {
            val dialogFragment = ListingSortFilterPickerDialog()
            // Both values travel in the arguments Bundle, so they are available again when the
            // fragment is recreated. A null selected filter is stored as null and later skipped by
            // the safe cast in onCreateDialog.
            dialogFragment.arguments = Bundle().apply {
                putSerializable(SELECTED_SORT_FILTER, pSelectedSortFilter)
                putSerializable(SEARCH_MODE, pSearchMode)
            }
            return dialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        binding = SearchResultsSortFilterPickerDialogBinding.inflate(layoutInflater)
        // The type picker must have its range and labels before initSelection sets its value or
        // reads binding.sortFilterPicker.value.
        initSortFilterPicker()
        initSelection(arguments?.getSerializable(SELECTED_SORT_FILTER) as? ListingSortFilter)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.listings_sort_dialog_title)
            .setView(binding.root)
            .setPositiveButton(R.string.common_ok) { dialogInterface: DialogInterface, _: Int ->
                onConfirmSelection(selection)
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
    }

    fun setOnSelectionConfirmed(callback: (selectedSortFilter: ListingSortFilter) -> Unit) {
        onConfirmSelection = callback
    }

    private fun initSortFilterPicker() {
        if (sortFilters.isNotEmpty()) {
            val sortFilterLabels = sortFilters.map { it.label }.toTypedArray()
            binding.sortFilterPicker.run {
                minValue = 0
                // For example, three labels give a selectable range of 0..2.
                maxValue = sortFilterLabels.size - 1
                displayedValues = sortFilterLabels
                wrapSelectorWheel = false
                setSaveFromParentEnabled(false)
                isSaveEnabled = true
                // This keeps the picker's inner text field from taking focus, so the wheel is only
                // scrolled and never typed into.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener(sortFilterPickerOnValueChangedListener)
                val brandingColorProvider: BrandingColorProvider by inject()
                UIUtil.setDividerColor(
                    this,
                    brandingColorProvider.accentColor
                )
            }
        }
    }

    /**
     * Setting NumberPicker.value in code does not fire the change listener, so the direction
     * picker is built explicitly here. With a preselected filter, the type is selected first and
     * the direction picker is built with its default. The stored direction then overrides that
     * default. Without a preselected filter, the directions follow whatever type the picker
     * currently shows.
     */
    private fun initSelection(pListingSortFilter: ListingSortFilter?) {
        pListingSortFilter?.let {
            val sortFilterType = it.sortFilterType
            initSortFilterSelection(it.sortFilterType)
            initSortFilterDirectionPicker(sortFilterType)
            initSortFilterDirectionSelection(it)
        } ?: initSortFilterDirectionPicker(sortFilters[binding.sortFilterPicker.value].pListingSortFilterType)
    }

    private fun initSortFilterSelection(pListingSortFilterType: ListingSortFilterType) {
        // If the type is not in sortFilters, the type picker keeps its current position.
        sortFilters.firstOrNull { it.pListingSortFilterType == pListingSortFilterType }
            ?.let {
                binding.sortFilterPicker.value = sortFilters.indexOf(it)
            }
    }

    private fun initSortFilterDirectionSelection(pListingSortFilter: ListingSortFilter) {
        val directions =
            getSortFilterDirections(pListingSortFilter.sortFilterType)
        // Directions are matched by equality against a freshly fetched list. If none matches, the
        // direction picker keeps its current value.
        directions.firstOrNull { it.listingSortFilterDirection == pListingSortFilter.direction }
            ?.let {
                binding.sortFilterDirectionPicker.value = directions.indexOf(it)
            }

    }

    /**
     * Each call replaces the direction picker's range and labels, and then selects the default
     * direction for the type.
     */
    private fun initSortFilterDirectionPicker(pListingSortFilterType: ListingSortFilterType) {
        val listingSortFilterDirections = getSortFilterDirections(pListingSortFilterType)
        val sortFilterDirectionLabels = listingSortFilterDirections.map { it.label }.toTypedArray()
        binding.sortFilterDirectionPicker.run {
            minValue = 0
            maxValue = sortFilterDirectionLabels.size - 1
            displayedValues = sortFilterDirectionLabels
            wrapSelectorWheel = false
            setSaveFromParentEnabled(false)
            isSaveEnabled = true
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            val brandingColorProvider: BrandingColorProvider by inject()
            UIUtil.setDividerColor(
                this,
                brandingColorProvider.accentColor
            )
        }

        val defaultDirection =
            getDefaultSortFilterDirection(pListingSortFilterType, listingSortFilterDirections)

        initSortFilterDirectionSelection(
            ListingSortFilter(
                sortFilterType = pListingSortFilterType,
                direction = defaultDirection.listingSortFilterDirection
            )
        )
    }

    private fun getSortFilterDirections(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel> =
        get<GetAllListingSortFilterDirectionLabelsInteractor>().execute(listingSortFilterType)

    private fun getDefaultSortFilterDirection(
        listingSortFilterType: ListingSortFilterType,
        sortFilterDirections: List<ListingSortFilterDirectionLabel>
    ): ListingSortFilterDirectionLabel {
        // Date-based types prefer Descending. For example, ListingDate with [Ascending,
        // Descending] gives index 1, and a non-date type always gives index 0.
        return if (isSortFilterByDate(listingSortFilterType)) {
            sortFilterDirections.firstOrNull { it.listingSortFilterDirection is ListingSortFilterDirection.Descending }
                ?: sortFilterDirections[0]
        } else {
            sortFilterDirections[0]
        }
    }

    private fun isSortFilterByDate(listingSortFilterType: ListingSortFilterType): Boolean =
        listingSortFilterType is ListingSortFilterType.StatusChangeDate || listingSortFilterType is ListingSortFilterType.ListingDate || listingSortFilterType is ListingSortFilterType.FavoriteDate

    /**
     * The direction list is fetched again for the selected type, so the picker index maps onto the
     * same order of labels that was displayed.
     */
    private val selection: ListingSortFilter
        get() {
            val selectedSortFilterType =
                sortFilters[binding.sortFilterPicker.value].pListingSortFilterType
            val sortFilterDirections =
                getSortFilterDirections(selectedSortFilterType)
            val selectedSortFilterDirection =
                sortFilterDirections[binding.sortFilterDirectionPicker.value].listingSortFilterDirection
            return ListingSortFilter(
                sortFilterType = selectedSortFilterType,
                direction = selectedSortFilterDirection
            )
        }
}
