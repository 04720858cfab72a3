package com.alsavia.ui.viewtour

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsavia.R
import com.quanelor.data.ViewTourConfig

/**
 * The pages of the app's view tour (the tour arrays of the app's resources); none when the app
 * ships no tour.
 */
class ViewTourViewModel(private val resources: Resources) : ViewModel() {
    private val _viewTourConfigs = MutableLiveData<List<ViewTourConfig>>()
    val viewTourConfigs: LiveData<List<ViewTourConfig>> get() = _viewTourConfigs

    fun initViewTourConfigs() {
        val contents = resources.getStringArray(R.array.viewtour_content)
        _viewTourConfigs.value = resources.getStringArray(R.array.viewtour_title)
            .mapIndexed { index, title -> ViewTourConfig(title, contents.getOrElse(index) { "" }) }
    }
}
