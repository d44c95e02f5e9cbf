package com.quarenia.trade.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R

/**
 * Centralized source of chat image placeholder drawables based on aspect ratio.
 */
object P2pChatPlaceholders {

    /**
     * Get the loading placeholder based on image aspect ratio (width / height).
     */
    fun getLoadingPlaceholder(context: Context, ratio: Float): Drawable? {
        // Ratio buckets: >= 2 long landscape, [1, 2) landscape, (0.5, 1) vertical, <= 0.5 long
        // vertical. For example, 1600x900 gives 1.78, which is landscape. A square image counts as
        // landscape. Zero, negative and NaN ratios fall to the long vertical.
        val resId = when {
            ratio >= 2f -> R.drawable.img_p2p_chat_loading_placeholder_landscape_long
            ratio >= 1f -> R.drawable.img_p2p_chat_loading_placeholder_landscape
            ratio > 0.5f -> R.drawable.img_p2p_chat_loading_placeholder_vertical
            else -> R.drawable.img_p2p_chat_loading_placeholder_vertical_long
        }
        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * Get the loading error placeholder based on image aspect ratio (width / height).
     */
    fun getErrorPlaceholder(context: Context, ratio: Float): Drawable? {
        // Uses the same thresholds as getLoadingPlaceholder so the error image matches the loading
        // shape.
        val resId = when {
            ratio >= 2f -> R.drawable.img_p2p_chat_loading_error_placeholder_landscape_long
            ratio >= 1f -> R.drawable.img_p2p_chat_loading_error_placeholder_landscape
            ratio > 0.5f -> R.drawable.img_p2p_chat_loading_error_placeholder_vertical
            else -> R.drawable.img_p2p_chat_loading_error_placeholder_vertical_long
        }
        return ContextCompat.getDrawable(context, resId)
    }
}
