// Stands in for the support-messaging SDK's colour helper: a colour with its alpha set to the given
// fraction (0..1) of full opacity.
package zendesk.ui.android.internal

import androidx.annotation.ColorInt
import kotlin.math.roundToInt

@ColorInt
internal fun adjustAlpha(@ColorInt color: Int, alpha: Float): Int =
    ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24) or (color and 0x00FFFFFF)
