/*
 * Loads the coin_token_colors integer array from resources and picks a color by index, wrapping
 * around.
 */
package com.quarenia.trade.modules.coin.fragment

import android.content.Context
import com.quarenia.trade.play.R

internal fun getCoinTokenColor(context: Context, index: Int): Int {
    return pickTokenColor(context, index)
}

internal fun getCoinTokenColors(context: Context): IntArray {
    return loadTokenColors(context)
}

private fun pickTokenColor(context: Context, index: Int): Int {
    val colors = loadTokenColors(context)
    // The index wraps around, so with 5 colors, index 7 gives colors[2].
    return colors[index % colors.size]
}

private fun loadTokenColors(context: Context): IntArray {
    return context.resources.getIntArray(R.array.coin_token_colors)
}
