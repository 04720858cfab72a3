package com.alsavia.ui.common.extensionfunctions

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * Like navArgs(): the fragment's arguments read as its Args class, on first use.
 */
inline fun <reified Args : NavArgs> Fragment.prospectNavArgs(): Lazy<Args> =
    NavArgsLazy(Args::class) { requireArguments() }
