package com.quarenia.trade.modules.assets.wallet

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R

object StatusColors {
    /**
     * Applies direction-based text and tint colors.
     *
     * @param direction 1 = positive, 2 = negative, anything else = neutral
     * @param priceChange TextView to set colored text on (nullable)
     * @param changeTag ImageView to tint the tag icon on (nullable)
     */
    @JvmStatic
    fun applyStatusColors(
        direction: Int,
        priceChange: TextView?,
        changeTag: ImageView?
    ) {
        val textColorRes: Int
        val iconColorRes: Int
        // Positive and negative use one color for both text and icon. Neutral uses primary text
        // with a tertiary icon.
        if (direction == 1) {
            textColorRes = R.color.color_positive
            iconColorRes = R.color.color_positive
        } else if (direction == 2) {
            textColorRes = R.color.color_negative
            iconColorRes = R.color.color_negative
        } else {
            textColorRes = R.color.color_text_primary
            iconColorRes = R.color.color_text_tertiary
        }

        // Either view may be null and is then skipped, so callers can color the text or the icon
        // alone.
        if (priceChange != null) {
            priceChange.setTextColor(ContextCompat.getColor(priceChange.context, textColorRes))
        }

        if (changeTag != null) {
            // Replaces any tint list the icon already had.
            changeTag.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(changeTag.context, iconColorRes)
            )
        }
    }
}
