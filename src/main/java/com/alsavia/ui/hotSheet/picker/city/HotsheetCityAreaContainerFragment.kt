/*
 * Runs a two-step pick with check boxes. The first step lists the cities from the hot sheet's
 * config, and the cities checked there are kept in chosenCityKeys. The second step lists the areas
 * of whatever city the area picker view model publishes as current, and those checks live in that
 * view model. The menu's select item ends each step. Each step redraws the whole fragment view
 * through showChecks. The result reaches hotsheetViewModel.updateSelections, and then the parent
 * fragment manager's back stack is popped.
 */
package com.alsavia.ui.hotSheet.picker.city

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import com.alsavia.R
import com.alsavia.ui.hotSheet.HotsheetViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerContainerViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerEventListener
import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.AreaKey
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The hot sheet's city and area picker: first the cities, then the areas of each chosen city that
 * has some. A city without areas counts for one selection, a chosen area for one; past the
 * maximum a check is refused. The confirmed choice goes to the hot sheet's settings.
 */
class HotsheetCityAreaContainerFragment : BaseCityAreaContainerFragment(), AreaPickerEventListener {

    /**
     * Koin's sharedViewModel scopes this to the activity, so config and updateSelections act on
     * the same hot sheet state that the activity's other fragments see.
     */
    private val hotsheetViewModel: HotsheetViewModel by sharedViewModel()
    /**
     * The fragment itself is the view model's parameter; it is an AreaPickerEventListener.
     */
    private val areaPickerViewModel: AreaPickerContainerViewModel by viewModel { parametersOf(this) }

    /**
     * Cities checked in the first step, in check order. This is seeded from the saved selections
     * in onViewCreated, and that order becomes the order of the selections list built in
     * confirmCities.
     */
    private val chosenCityKeys = mutableListOf<CityKey>()
    /**
     * Set by openAreaSelection and never cleared here. Once set, the select menu item confirms
     * areas through the view model instead of cities.
     */
    private var isAreaStep = false

    /**
     * Before the config is loaded this is 0, and every city check is then refused: a size of 0 is
     * already >= 0.
     */
    override val maximumSelection: Int
        get() = hotsheetViewModel.config.value?.maximumSelection ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(requireContext().getColor(android.R.color.white))
        // Without a config, no check boxes are shown and no area observer is attached.
        val config = hotsheetViewModel.config.value ?: return
        // Cities already saved start checked and count toward the maximum.
        chosenCityKeys.addAll(config.selections.map { it.cityKey })
        // Keys travel as plain strings inside showChecks and are wrapped back into CityKey and
        // AreaKey in the callbacks.
        showChecks(config.cities.map { it.key.value to it.label }, chosenCityKeys.map { it.value }) { key, checked ->
            onCityChecked(CityKey(key), checked)
        }
        // Each city the area view model publishes replaces the current list with its areas,
        // checked from the view model's current area selections.
        areaPickerViewModel.currentCity.observe(viewLifecycleOwner) { city ->
            showChecks(city.areas.map { it.key.value to it.label }, areaPickerViewModel.currentAreaSelections.map { it.value }) { key, checked ->
                onAreaChecked(AreaKey(key), checked)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hot_sheet_picker, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_select) return super.onOptionsItemSelected(item)
        // The same menu item confirms whichever step is showing.
        if (isAreaStep) areaPickerViewModel.confirmSelection() else confirmCities()
        return true
    }

    /**
     * Answers false to refuse a check, and unchecking is always accepted. Only cities count here,
     * one each. With a maximum of 3 and 3 cities chosen, a fourth check is refused and showChecks
     * flips the box back.
     */
    private fun onCityChecked(cityKey: CityKey, checked: Boolean): Boolean {
        if (checked && chosenCityKeys.size >= maximumSelection) {
            onMaximumSelectionReached()
            return false
        }
        // An unchecked city is dropped from chosenCityKeys, so confirmCities leaves it out of the
        // selections.
        if (checked) chosenCityKeys.add(cityKey) else chosenCityKeys.remove(cityKey)
        return true
    }

    /**
     * A city chosen before keeps its areas; the areas of the first chosen city that has some come
     * next.
     */
    private fun confirmCities() {
        val config = hotsheetViewModel.config.value ?: return
        // The map runs over chosenCityKeys only, so saved selections for cities now unchecked are
        // dropped. A newly checked city starts with an empty area list.
        val selections = chosenCityKeys.map { cityKey ->
            config.selections.firstOrNull { it.cityKey == cityKey } ?: CityAreasKey(cityKey, emptyList())
        }
        // "First" follows the order of config.cities, not the check order. With cities A (no
        // areas), B and C (both with areas), checking C then B opens B.
        val firstCityWithAreas = config.cities.firstOrNull { it.key in chosenCityKeys && it.areas.isNotEmpty() }
        if (firstCityWithAreas != null) {
            openAreaSelection(firstCityWithAreas.key, selections)
        } else {
            // When no chosen city has areas, the selections are saved at once with no area step.
            onAreaSelectionsConfirmed(selections)
        }
    }

    /**
     * Applies the change, then reads the remaining count right after. If the count is below zero,
     * the previous selections are restored and the check is refused; for example, checking one
     * more area when the remaining count is 0 makes it -1. A null count is treated as 0, so the
     * check stands.
     */
    private fun onAreaChecked(areaKey: AreaKey, checked: Boolean): Boolean {
        val before = areaPickerViewModel.currentAreaSelections
        areaPickerViewModel.updateAreaSelections(if (checked) before + areaKey else before - areaKey)
        if ((areaPickerViewModel.remainingSelectionCount.value ?: 0) < 0) {
            areaPickerViewModel.updateAreaSelections(before)
            onMaximumSelectionReached()
            return false
        }
        return true
    }

    /**
     * Only the step and the view model change here; the area list appears when the view model
     * publishes a current city to the observer set in onViewCreated.
     */
    override fun openAreaSelection(cityKey: CityKey, selections: List<CityAreasKey>) {
        isAreaStep = true
        areaPickerViewModel.initialize(cityKey, selections, maximumSelection)
    }

    /**
     * Saves the selections in the shared hot sheet view model, then leaves the picker.
     */
    override fun onAreaSelectionsConfirmed(selections: List<CityAreasKey>) {
        hotsheetViewModel.updateSelections(selections)
        parentFragmentManager.popBackStack()
    }

    /**
     * One check box per (key, label); onCheck answers false to refuse a change.
     */
    private fun showChecks(items: List<Pair<String, String>>, checkedKeys: List<String>, onCheck: (String, Boolean) -> Boolean) {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { (key, label) ->
            val box = CheckBox(requireContext()).apply {
                text = label
                // The state is set before the listener is attached, so drawing the list calls no
                // onCheck.
                isChecked = key in checkedKeys
            }
            // This is an object rather than a lambda, so the listener can reattach itself through
            // this after a revert.
            box.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                    if (!onCheck(key, isChecked)) {
                        // Detaching first keeps the revert from calling onCheck again. Without it,
                        // a refused city check would come back as an uncheck and would remove that
                        // city from chosenCityKeys.
                        button.setOnCheckedChangeListener(null)
                        button.isChecked = !isChecked
                        button.setOnCheckedChangeListener(this)
                    }
                }
            })
            list.addView(box)
        }
        (requireView() as ViewGroup).apply {
            removeAllViews()
            addView(ScrollView(requireContext()).apply { addView(list) })
        }
    }
}
