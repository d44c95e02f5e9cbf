/*
 * Computes a float offset from a scroll state and the current scroll position, or zero when
 * disabled or mid-scroll.
 */
package com.valnetia.mobilewidget.ui.quote

class ScrollOffsetCalculator {
    operator fun invoke(state: ScrollState, scrollY: Int, scrolling: Boolean): Float {
        var result = 0f
        if (state.enabled && !scrolling) {
            // Example: bottom 500, top 200, offset 50 and scrollY 30 give 300 + 20 = 320f.
            result = state.bottom
                .minus(state.top)
                .plus(state.offset.minus(scrollY))
                .toFloat()
        }
        return result
    }
}
