/*
 * Builds NavOptions with the transition animations used when moving between navigation
 * destinations.
 */
package com.alsavia.ui.common.animation

import androidx.navigation.NavOptions

import com.alsavia.R

fun buildNavOption(): NavOptions =
    NavOptions.Builder()
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setEnterAnim(R.anim.slide_in_right)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

/**
 * Only pop transitions are set, so forward navigation gets no custom animation.
 */
fun buildFadingNavOption(): NavOptions =
    NavOptions.Builder()
        .setPopEnterAnim(R.anim.fade_in)
        .setPopExitAnim(R.anim.fade_out)
        .build()
