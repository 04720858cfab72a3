/*
 * Parses the data Color's hex string into an Android color int or a Compose Color.
 */
package unnamed

import androidx.compose.ui.graphics.Color as ComposeColor
import com.quanelor.data.Color

fun Color.parseColor(): Int {
    return try {
        android.graphics.Color.parseColor(this.toHexWithHashTag())
    } catch (e: Throwable) {
        // Any failure falls back to opaque black.
        android.graphics.Color.parseColor("#000000")
    }
}

fun Color.toComposeColor(): ComposeColor {
    // No fallback here, so parse errors propagate to the caller.
    return ComposeColor(android.graphics.Color.parseColor(this.toHexWithHashTag()))
}
