package com.alsavia.ui.common.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment

/**
 * Specific NavHostFragment to draw fit system windows.
 *
 * <p>This class subclasses [NavHostFragment] and wraps the content in a [CoordinatorLayout] with fitsSystemWindows
 * enabled.
 *
 * @see NavHostFragment
 */
class FitSystemWindowNavHostFragment : NavHostFragment() {
    /**
     * Replaces the container the superclass would build, so navigation content goes into the
     * CoordinatorLayout returned here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createFitSystemWindowsContainer(inflater)
    }

    /** @return A new CoordinatorLayout fitting system windows, with this Fragment's id. */
    private fun createFitSystemWindowsContainer(inflater: LayoutInflater): CoordinatorLayout {
        val fitSystemWindowContainer = CoordinatorLayout(inflater.context)
        // The container applies system window insets as padding, keeping its content clear of the
        // status and navigation bars.
        fitSystemWindowContainer.fitsSystemWindows = true
        // NavHostFragment places destination fragments into the view carrying this fragment's id,
        // so the container must share it.
        fitSystemWindowContainer.id = id

        return fitSystemWindowContainer
    }
}
