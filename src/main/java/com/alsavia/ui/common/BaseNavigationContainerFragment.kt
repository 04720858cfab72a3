/*
 * Base for fragments that own a navigation controller. After the view is created it links the
 * toolbar to navigation and records the current destination on every change. It also makes the
 * root view catch the back key, so back pops the stack everywhere except the root destination.
 */
package com.alsavia.ui.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

abstract class BaseNavigationContainerFragment : BaseNavigationFragment() {

    /**
     * Id of the root destination; back presses there are not consumed by this container
     */
    protected abstract val rootDestinationId: Int

    /**
     * Written by the destination listener and read by the key listener.
     */
    private lateinit var navDestination: NavDestination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setupWithNavController(findNavController())
        observeNavDestination()
        setupOnBackPressedGoToHome()
    }

    private fun observeNavDestination() {
        findNavController().addOnDestinationChangedListener { _, destination, _ ->
            navDestination = destination
        }
    }

    private fun setupOnBackPressedGoToHome() {
        view?.apply {
            // The view must be focusable and hold focus to receive key events.
            this.isFocusableInTouchMode = true
            this.requestFocus()
            this.setOnKeyListener { _, i, keyEvent ->
                if(keyEvent != null) {
                    // Only the key-up event is handled, so one back press pops once.
                    if(keyEvent.action == KeyEvent.ACTION_UP) {
                        if(i == KeyEvent.KEYCODE_BACK) {
                            // Returning false at the root leaves the back key to the activity.
                            return@setOnKeyListener if(navDestination.id != rootDestinationId) {
                                findNavController().popBackStack()
                                true
                            } else
                                false
                        }
                    }
                }
                false
            }
        }
    }
}
