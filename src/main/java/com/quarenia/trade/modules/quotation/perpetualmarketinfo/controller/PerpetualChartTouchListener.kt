package com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * Custom touch listener for Perpetual charts that solves gesture conflicts between:
 * 1. Chart crosshair (long press + drag)
 * 2. Horizontally scrolling parents (ViewPager2)
 * 3. Vertically scrolling parents (NestedScrollView)
 * 4. CoordinatorLayout
 *
 * ## Long Press Flow:
 * ```
 * onLongPress → isLongPressed = true
 *   └─ MOVE
 *   │    └─> horizontal: disallow all parents(❌)
 *   │    └─> vertical: disallow the NestedScrollView's parent(❌)
 *   │    └─> highlight marker
 *   └─ UP or CANCEL
 *        └─> allow parent(→false)
 * ```
 *
 * ## Non-Long-Press Flow:
 * ```
 * Short touch, no long press
 *   └─ MOVE (touch slop > threshold)
 *        └─> analyze scroll direction:
 *             │
 *             ├─ Horizontal primarily (dx > dy * 1.5)
 *             │    └─> disallow parent (for chart interaction)
 *             │
 *             └─ Vertical primarily
 *                  └─> allow parent initially (for page scrolling)
 * ```
 *
 */
class PerpetualChartTouchListener(base: BarLineChartBase<*>?) :
    ChartTouchListener<BarLineChartBase<*>>(base) {

    private var isLongPressed = false
    /**
     * One point reused for every gesture and updated in place on each DOWN.
     */
    private var touchStartPoint: MPPointF = MPPointF.getInstance(0f, 0f)
    private var isDirectionLocked = false
    private var isHorizontalDrag = false

    /**
     * Lazily computed touch slop threshold.
     * Below it, the parents' interception state is left unchanged.
     */
    private val touchSlop: Int by lazy {
        computeTouchSlop(base)
    }

    private fun computeTouchSlop(base: BarLineChartBase<*>?): Int {
        // Evaluated lazily on the first move that reaches this check. It throws if the chart was
        // null.
        val context = base?.context ?: throw IllegalStateException("Chart context is null")
        return ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Handle scroll gesture and set parent interception based on scroll direction.
     *
     * 1. Direction lock: the first movement beyond the touch slop decides the direction for the rest of the gesture.
     * 2. Targets:
     *    - horizontalTarget: the nearest ViewPager2 or horizontally scrollable parent.
     *    - verticalTarget: the nearest NestedScrollView or vertically scrollable parent.
     * 3. Horizontal: the parents of both targets are kept from intercepting (true).
     * 4. Vertical:
     *    - the parent of verticalTarget may intercept (false), and so may the CoordinatorLayout
     *      when the NestedScrollView is at its top or bottom edge.
     *    - the parent of horizontalTarget is kept from intercepting (true).
     */
    private fun handleScrollIntercept(view: View, moveX: Float, moveY: Float) {
        val absDx = abs(moveX)
        val absDy = abs(moveY)

        // --- 1. Movement has not exceeded "Touch Slop Threshold": Do not change parent interception state. ---
        val totalMovement = distance(moveX, 0f, moveY, 0f)
        // distance(moveX, 0, moveY, 0) is the straight-line offset from the start. A move of (6,
        // 8) gives 10.
        if (abs(totalMovement) < touchSlop) return

        // --- 2. Determine primary direction when first exceeding threshold. ---
        if (!isDirectionLocked) {
            // Horizontal dominance requires dx to be significantly greater than dy.
            isHorizontalDrag = absDx > absDy * 1.5f
            // Stays locked until the next DOWN or UP/CANCEL. Later moves in a different direction
            // do not re-evaluate it.
            isDirectionLocked = true
        }

        // --- 3. Find Parent Container ---
        val horizontalScrollTarget = findHorizontalScrollParent(view)
        val verticalScrollTarget = findVerticalScrollParent(view)
        val coordinatorLayoutTarget = findCoordinatorLayout(view)

        // --- 4. Locking Based on Direction ---
        if (isHorizontalDrag) {
            // === Horizontal Slide Scenario ===
            // Task: Lock the parent of both targets.

            // 1. H-Parent -> Lock (true)
            horizontalScrollTarget?.parent?.requestDisallowInterceptTouchEvent(true)

            // 2. V-Parent (Usually NestedScrollView) -> Vertical Lock (true)
            // Goal: Prevent NestedScrollView's internal drift during horizontal sliding
            verticalScrollTarget?.parent?.requestDisallowInterceptTouchEvent(true)

        } else {
            // Vertical Slide Scenario: Unlock the parent of the target responsible for vertical scrolling (verticalScrollTarget).
            val vTarget = verticalScrollTarget

            if (vTarget is NestedScrollView) {
                val isAtTop = !vTarget.canScrollVertically(-1)
                val isAtBottom = !vTarget.canScrollVertically(1)

                // Both branches release the scroll view's parent. Only at an edge, moving toward
                // that edge, is the CoordinatorLayout released as well.
                if ((isAtTop && moveY > 0) || (isAtBottom && moveY < 0)) {
                    // Top/bottom edge → allow CoordinatorLayout to intercept
                    coordinatorLayoutTarget?.requestDisallowInterceptTouchEvent(false)
                    vTarget.parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Otherwise the CoordinatorLayout is left untouched
                    vTarget.parent?.requestDisallowInterceptTouchEvent(false)
                }
            } else {
                vTarget?.parent?.requestDisallowInterceptTouchEvent(false)
            }

            // 2. H-Parent -> Keep from intercepting (true)
            horizontalScrollTarget?.parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    // =========================================================
    // Core Touch Events
    // =========================================================
    
    /**
     * Dispatch touch event to chart and handle long-press and scroll conflicts
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The gesture detector only sees events while no chart touch mode is active. Long-press
        // detection depends on it.
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event)
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                // Record touch start point
                saveTouchStart(event)
                isLongPressed = false
                isDirectionLocked = false
                isHorizontalDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - touchStartPoint.x
                val moveY = event.y - touchStartPoint.y
                val totalMovement = Math.abs(
                    distance(event.x, touchStartPoint.x, event.y, touchStartPoint.y)
                )

                if (isLongPressed) {

                    // Unlike the scroll path, this direction test runs on every move and is never
                    // locked.
                    if (abs(moveX) > abs(moveY) * 1.5f) {
                        // Long press and horizontal: Suppress the NestedScrollView from "bleeding"
                        disallowParentIntercept(view)
                    } else {
                        // Long press and vertical: Allow NestedScrollView to intercept the cold zone
                        (findVerticalScrollParent(view) as? NestedScrollView)?.parent?.requestDisallowInterceptTouchEvent(true)
                    }


                    // Both branches highlight the touched entry and consume the event. Only the
                    // larger movement records DRAG as the last gesture.
                    if (totalMovement > DensityUtils.dpToPx(10f)) {
                        // Long press + large movement: drag to highlight data points
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)

                        // Intercept event, preventing parent from receiving
                        return true
                    } else {
                        val h = mChart.getHighlightByTouchPoint(event.x, event.y)
                        // The highlight is redrawn only when the touched entry changes.
                        if (h != null && !h.equalTo(mLastHighlighted)) {
                            mLastHighlighted = h
                            mChart.highlightValue(h, true)
                        }
                        return true
                    }
                } else {
                    // Scroll Direction Logic 
                    handleScrollIntercept(view, moveX, moveY)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                mTouchMode = NONE
                endAction(event)
                // A normal tap release clears the highlight, while a long-press release leaves it
                // shown.
                if (!isLongPressed) mChart.highlightValue(null)

                // Reset state
                isLongPressed = false
                isDirectionLocked = false
                isHorizontalDrag = false

                // Ensure parent is released in all cases on release
                allowParentIntercept(view)
            }
        }
        // The event is consumed while long-pressed or before a direction is locked, including DOWN
        // and moves under the slop. After UP/CANCEL the flags are already reset, so that event is
        // consumed too.
        return if (isLongPressed || !isDirectionLocked) {
            true
        } else {
            false  
        } 
    }

    /**
     * Handle long press gesture
     */
    override fun onLongPress(event: MotionEvent) {
        // Set before highlighting so the next MOVE takes the long-press branch.
        isLongPressed = true
        mLastGesture = ChartGesture.LONG_PRESS
        mChart.onChartGestureListener?.onChartLongPressed(event)

        // This highlight honours isHighlightPerTapEnabled, but the drag highlighting in onTouch
        // does not check it.
        if (mChart.isHighlightPerTapEnabled) performHighlight(
            mChart.getHighlightByTouchPoint(event.x, event.y), event
        )
    }

    // =========================================================
    // Helper Methods (View Traversal)
    // =========================================================

    private fun performHighlightDrag(event: MotionEvent) {
        val highlight = mChart.getHighlightByTouchPoint(event.x, event.y)
        if (highlight != null && !highlight.equalTo(mLastHighlighted)) {
            mLastHighlighted = highlight
            mChart.highlightValue(highlight, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStartPoint.x = event.x
        touchStartPoint.y = event.y
    }

    private fun findCoordinatorLayout(view: View): CoordinatorLayout? {
        var parent = view.parent
        while (parent != null) {
            if (parent is CoordinatorLayout) return parent
            parent = parent.parent
        }
        return null
    }

    private fun findHorizontalScrollParent(view: View): View? {
        var parent = view.parent
        while (parent != null) {
            if (parent is View) {
                // A ViewPager2 matches even when it cannot scroll. Other ancestors match only if
                // scrollable right now, so the result can change with scroll position.
                if (parent is ViewPager2) return parent // ViewPager2
                if (parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) return parent
            }
            parent = parent.parent
        }
        return null
    }

    private fun findVerticalScrollParent(view: View): View? {
        var parent = view.parent
        while (parent != null) {
            if (parent is View) {
                if (parent is NestedScrollView) return parent // NestedScrollView
                if (parent.canScrollVertically(1) || parent.canScrollVertically(-1)) return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Walks up to the root. Non-View parents are skipped but the walk continues past them.
     */
    private fun allowParentIntercept(view: View) {
        // Aggressively allow all parents to intercept
        var parent = view.parent
        while (parent != null) {
            if (parent is View) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            parent = parent.parent
        }
    }

    private fun disallowParentIntercept(view: View) {
        // Aggressively disallow all parents to intercept
        var parent = view.parent
        while (parent != null) {
            if (parent is View) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            parent = parent.parent
        }
    }
}
