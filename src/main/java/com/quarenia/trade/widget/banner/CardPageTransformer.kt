package com.quarenia.trade.widget.banner

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Lays the pages of a ViewPager out as overlapping cards: the current page at full scale on top,
 * each page further away 10 % smaller and drawn below. centerScale is the scale of the current
 * page.
 */
class CardPageTransformer(
    private val viewPager: ViewPager,
    private val centerScale: Float,
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // position is measured from the pager's left padding; with padding it is offset by the
        // share of the page width the padding takes.
        val width = page.width
        val offset = if (width > 0) viewPager.paddingLeft.toFloat() / width else 0f
        val distance = abs(position - offset)
        val scale = (centerScale - 0.1f * distance).coerceAtLeast(0.7f)
        page.scaleX = scale
        page.scaleY = scale
        page.translationZ = -distance
    }
}
