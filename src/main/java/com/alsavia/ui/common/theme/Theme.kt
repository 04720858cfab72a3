/*
 * Wraps content in a MaterialTheme colored from a BrandingColorProvider, resolved from Koin when
 * none is passed, and tints the status bar with a darker primary shade.
 */
package com.alsavia.ui.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import org.koin.java.KoinJavaComponent

@Composable
fun BrandedTheme(
    brandingColorProvider: BrandingColorProvider = KoinJavaComponent.getKoin().get(),
    content: @Composable () -> Unit
) {
    // Change status bar color
    val primaryDarker = ColorUtil.getDarkerColor(brandingColorProvider.primaryColor, .75f)
    val sysUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition, so the status bar is recolored only once
    // this UI is committed and again on every recomposition.
    SideEffect { sysUiController.setStatusBarColor(color = Color(primaryDarker)) }

    // Apply Material Design theme with branded colors
    MaterialTheme(
        colors = getMaterialThemeColors(brandingColorProvider),
        typography = typography,
        shapes = shapes,
        content = content
    )
}

/**
 * Sets only primary, variant and secondary; every other slot keeps its lightColors default.
 */
private fun getMaterialThemeColors(brandingColorProvider: BrandingColorProvider) = lightColors(
    primary = Color(brandingColorProvider.primaryColor),
    primaryVariant = Color(brandingColorProvider.variantColor),
    secondary = Color(brandingColorProvider.accentColor)
)
