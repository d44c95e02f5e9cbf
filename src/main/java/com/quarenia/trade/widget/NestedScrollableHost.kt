package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs
import kotlin.math.sign

/**
 * This layout is meant to be used as a wrapper around a view that might want to intercept touchevents which
 * results in the viewpager2 swiping easily.
 *
 * Insert this wrapper between your [ViewPager2] and the view that might intercept the touch events
 */
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : ViewPager2Container(context, attrs) {

    private fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // Sign is inverted: a finger moving right or down (positive delta) asks whether the child
        // can scroll toward its start (-1). E.g. dx = 30 checks direction -1.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(event: MotionEvent) {
        // Without a ViewPager2 ancestor, touches are left alone.
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canScrollInOrientation(orientation, -1f) &&
            !canScrollInOrientation(orientation, 1f)
        ) {
            return
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Always disallow parent interception on DOWN
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - initialX
                val dy = event.y - initialY

                // For horizontal ViewPager2, compare horizontal vs vertical movement
                val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

                // Compute a weighted scroll intent magnitude
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                // Only act once the movement exceeds the touch slop
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Example on a horizontal pager: dx = 20 and dy = 15 scale to 10 and 15, so
                    // the gesture counts as vertical and parents may intercept. Halving the
                    // pager's axis biases toward the perpendicular one.
                    if ((isVpHorizontal == (scaledDy > scaledDx))) {
                        // Gesture is perpendicular to the pager - let parents intercept it
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel to the pager - check if child can scroll in direction of movement
                        val delta = if (isVpHorizontal) dx else dy

                        val childCanScroll = canScrollInOrientation(orientation, delta)

                        // Once the child hits its edge in the drag direction, the pager may take
                        // the gesture.
                        parent.requestDisallowInterceptTouchEvent(childCanScroll)
                    }
                }
            }
        }
    }

    // View references
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the ancestors and returns the nearest ViewPager2, or null.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = parent
        while (v != null && v !is ViewPager2) {
            v = v.parent
        }
        return v as ViewPager2?
    }

    override fun onPreIntercept(event: MotionEvent) {
        handleTouchEvent(event)
    }
}
