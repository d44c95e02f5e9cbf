package zendesk.ui.android.common.buttonbanner

import android.text.Spanned
import androidx.annotation.ColorInt

/**
 * Configuration for ButtonBannerView.
 *
 * @property isVisible Whether the button is shown or hidden
 * @property text The text of the banner
 * @property backgroundColor The cell's background color.
 * @property buttonsBackgroundColor The button background color
 * @property styledText URL styled Text
 * @property viewType View Type
 * @property shouldAnimate flag to indicate if the Banner should Animate
 */
internal data class ButtonBannerState(
    val viewType: ButtonBannerViewType? = null,
    val text: String? = "",
    val isVisible: Boolean? = false,
    @ColorInt val textColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val buttonsBackgroundColor: Int? = null,
    val styledText: Spanned? = null,
    val shouldAnimate: Boolean = false
)
