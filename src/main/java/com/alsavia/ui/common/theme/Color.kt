/*
 * Fixed primary, variant, secondary and background Compose colors for light and dark palettes,
 * written as ARGB hex literals.
 */
package com.alsavia.ui.common.theme

import androidx.compose.ui.graphics.Color

val PrimaryLightColor = Color(0xFFCC0000)
val PrimaryVariantLightColor = Color(0xFFFF4F30)
val SecondaryLightColor = Color(0xFFCC0000)
val PrimaryDarkColor = Color(0xFF930000)
val PrimaryVariantDarkColor = Color(0xFFCC0000)
val SecondaryDarkColor = Color(0xFFCC0000)
val LightGrayBackgroundColor = Color(0x0B4D4D4D)
