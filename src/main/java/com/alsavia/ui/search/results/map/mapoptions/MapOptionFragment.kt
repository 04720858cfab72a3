/*
 * Shows the map options screen in Compose. It uses the MapLayerViewModel obtained from the nearest
 * enclosing MapFragment, so options changed here act on the same layer state that fragment uses.
 */
package com.alsavia.ui.search.results.map.mapoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.alsavia.ui.common.theme.BrandedTheme
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.ui.search.results.map.MapLayerViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MapOptionFragment : Fragment() {

    /**
     * Resolved on first access, which happens during composition in onCreateView, once the
     * fragment is attached to its parents.
     */
    internal val mapLayerViewModel: MapLayerViewModel by lazy {
        // Walk up the fragment hierarchy until the hosting MapFragment is found
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is MapFragment) {
            parent = parent.parentFragment
        }
        // The loop leaves parent either null or a MapFragment, so this cast cannot fail; with no
        // MapFragment ancestor, the !! below throws NullPointerException.
        val fragment: Fragment? = parent as MapFragment?
        fragment?.getViewModel<MapLayerViewModel>()!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                BrandedTheme {
                    MapOptionView(mapLayerViewModel = mapLayerViewModel)
                }
            }
        }
    }
}
