/*
 * Styles the host activity's shared toolbar and status bar once this fragment's view exists.
 * onViewCreated starts a coroutine in the view lifecycle scope that polls the activity for
 * R.id.toolbar. When the toolbar is found, the coroutine applies the remembered visibility, the
 * search view visibility chosen by showSearchBar, and a background color. The status bar is
 * colored right away with a darker shade of the branding primary color, without waiting for the
 * toolbar. Subclasses can hide the toolbar, show its search view, set up their own MaterialToolbar
 * with back navigation, or make the status bar transparent.
 */
package com.alsavia.ui.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.alsavia.R
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseNavigationFragment : Fragment() {
    protected var toolbar : Toolbar? = null
    /**
     * Remembered so that finishInitToolbar applies it after polling ends, so a hideToolbar call
     * made before the toolbar was found still hides it.
     */
    private var toolbarVisibilityState = View.VISIBLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initColoredStatusBar()
    }

    /**
     * Init toolbar
     */
    private fun initToolbar() {
        waitForToolbar()
    }

    /**
     * Polls the activity until its toolbar is available, then finishes the toolbar setup.
     */
    private fun waitForToolbar(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // The loop always runs at least once and waits 10 ms even if the toolbar is already there.
        // It has no retry limit, so polling stops only when the view lifecycle scope is cancelled.
        do {
            toolbar = requireActivity().findViewById(R.id.toolbar)
            delay(10)
        } while (toolbar == null)

        finishInitToolbar()
    }

    private fun finishInitToolbar() {
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar?.visibility = toolbarVisibilityState
        if (showSearchBar()) {
            toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.VISIBLE
        }
        else {
            toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.GONE
        }

        // This default color is replaced on the next lines when the branding condition holds.
        toolbar?.setBackgroundColor(getToolbarBackgroundColor())

        val getCurrentApplicationConfig by inject<GetCurrentApplicationConfigInteractor>()
        // The branding primary color wins only when the config is free and
        // SettingsHelper.isPublicClientNoAccessCode() is false; in every other case the color from
        // getToolbarBackgroundColor stays.
        if (getCurrentApplicationConfig.execute().isFree && !SettingsHelper.isPublicClientNoAccessCode()) {
            val brandingColorProvider by inject<BrandingColorProvider>()
            toolbar?.setBackgroundColor(brandingColorProvider.primaryColor)
        }
    }

    /**
     * Override hook for the default toolbar color; its result is ignored in the branded case
     * above.
     */
    open fun getToolbarBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.primary_color)
    }

    private fun initColoredStatusBar() {
        val brandingColorProvider by inject<BrandingColorProvider>()
        requireActivity().window.statusBarColor = ColorUtil.getDarkerColor(brandingColorProvider.primaryColor)
    }

    protected fun setToolbarSearchViewVisible(){
        toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.VISIBLE
    }

    protected fun hideToolbar() {
        toolbar?.visibility = View.GONE
        // Updating the state as well as the view covers the case where the toolbar is still null
        // because polling has not finished.
        toolbarVisibilityState = View.GONE
    }

    protected fun initFragmentSpecificToolbar(toolbar: MaterialToolbar): MaterialToolbar {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener {
            // Nothing left to pop in the navigation back stack: let the activity handle the back press.
            if (!findNavController().popBackStack()) {
                requireActivity().onBackPressed()
            }
        }

        return toolbar
    }

    protected fun initTransparentStatusBar() {
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Returns null without doing anything when getRequest is null.
     */
    protected fun cancelGetRequest(getRequest: GetRequest?): Unit? = getRequest?.cancel()

    /**
     * Read only once, in finishInitToolbar; setToolbarSearchViewVisible can still show the search
     * view afterwards.
     */
    open fun showSearchBar() = false
}
