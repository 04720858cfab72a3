package com.quanelor.data

/**
 * The branding colour a themed view takes.
 */
enum class AppColorTheme {
    ACCENT
}
