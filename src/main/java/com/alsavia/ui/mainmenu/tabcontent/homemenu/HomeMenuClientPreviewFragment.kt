/*
 * Shows the client home menu as a branding preview, with primary color, accent color and header
 * image path taken from the arguments bundle that newInstance builds. The color getters read those
 * arguments and fall back to brandingColorProvider only when the fragment has no arguments bundle
 * at all. initToolbar colors the status bar and toolbar from the preview primary color and sets a
 * preview title. Menu item taps and InstaView launches are ignored.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.app.Activity
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.alsavia.R
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil

class HomeMenuClientPreviewFragment : HomeMenuClientFragment() {

    companion object {
        private const val PREVIEW_PRIMARY_COLOR = "preview_primary_color"
        private const val PREVIEW_ACCENT_COLOR = "preview_accent_color"
        private const val PREVIEW_HEADER_IMAGE_LOCAL_PATH = "preview_header_image_local_path"

        /**
         * Create the fragment through this factory, since the overrides below read the three
         * values back under these keys; a null header path is stored as null.
         */
        fun newInstance(previewPrimaryColor: Int, previewAccentColor: Int, previewHeaderImageLocalPath: String?): HomeMenuClientPreviewFragment {
            return HomeMenuClientPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(PREVIEW_PRIMARY_COLOR, previewPrimaryColor)
                    putInt(PREVIEW_ACCENT_COLOR, previewAccentColor)
                    putString(PREVIEW_HEADER_IMAGE_LOCAL_PATH, previewHeaderImageLocalPath)
                }
            }
        }
    }

    /**
     * Reports full branding and an agent-app link unconditionally, and gives the toolbar the
     * preview primary color.
     */
    override fun isFullBranded(): Boolean = true
    override fun getToolbarBackgroundColor(): Int = brandingColorPrimary
    override fun isLinkedToAgentApp(): Boolean = true
    override val brandingColorAccent: Int
        get() = arguments?.getInt(PREVIEW_ACCENT_COLOR)
                ?: brandingColorProvider.accentColor
    private val brandingColorPrimary: Int
        get() = arguments?.getInt(PREVIEW_PRIMARY_COLOR)
                ?: brandingColorProvider.primaryColor

    override fun getHeaderImageLocalPath(): String? =
        arguments?.getString(PREVIEW_HEADER_IMAGE_LOCAL_PATH)

    override fun initToolbar() {
        // The status bar gets a darker shade of the preview primary color, while the toolbar gets
        // the color itself.
        UIUtil.getBaseAppCompatActivity(requireActivity() as Activity).changeStatusBarColor(
                ColorUtil.getDarkerColor(brandingColorPrimary)
        )

        val toolbar: MaterialToolbar = UIUtil.getBaseAppCompatActivity(requireActivity() as Activity).toolbar
        UIUtil.setActionBarTitle(requireActivity() as Activity, getString(R.string.branding_preview))
        toolbar.setBackgroundColor(brandingColorPrimary)
    }

    override fun onMenuItemSelected(key: HomeMenuItemKey) {
        // Do nothing.
    }

    override fun startInstaView() {
        // Do nothing.
    }
}
