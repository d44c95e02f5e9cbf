package com.quarenia.trade.widget.viewpager

import androidx.viewpager2.widget.ViewPager2

/**
 * Builder over ViewPagerHeightAnimator: the pager takes the height of its current page, and the
 * pages at the given positions take the given height.
 */
class ViewPagerHeightHelper(viewPager: ViewPager2) {

    private val animator = ViewPagerHeightAnimator(viewPager)

    fun setHeight(height: Int): ViewPagerHeightHelper {
        animator.setMaxHeight(height)
        return this
    }

    fun setPositions(positions: List<Int>): ViewPagerHeightHelper {
        animator.setFixedPositions(positions)
        return this
    }

    fun attach() = animator.attach()

    fun reset() = animator.reset()
}
