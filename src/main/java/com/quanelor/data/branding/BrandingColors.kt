/*
 * The branding colours; each defaults to an empty Color.
 */
package com.quanelor.data.branding

import com.quanelor.data.Color

data class BrandingColors(
    val primary: Color = Color(),
    val accent: Color = Color(),
    val variant: Color = Color()
)
