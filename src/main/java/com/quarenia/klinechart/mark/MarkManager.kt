/*
 * Links a chart view to a MarkDrawer. MarkManager keeps the marks and the highlight, passes
 * drawing to the drawer, and turns touches into listener calls. After each draw it sends the
 * highlighted mark's screen bounds to the selection listener, but only when those bounds change or
 * the mark disappears. Setting marks always invalidates the view, and setting the highlight does
 * so only when it changes.
 */
package com.quarenia.klinechart.mark

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import com.quarenia.klinechart.BaseKLineChartView

class MarkManager(private val view: BaseKLineChartView) {

    private val markRenderer = MarkDrawer(view.context)

    private var marks: List<KLineMarkTag>? = null
    private var highlight: HighlightTag? = null

    private var tapListener: MarkHitTester? = null
    private var highlightListener: MarkFilter? = null
    private var selectionListener: MarkBoundsListener? = null
    private var hasSelection = false

    private val lastBounds = RectF()
    private val currentBounds = RectF()
    private val location = IntArray(2)

    /**
     * Turns view-local bounds into screen coordinates by adding the view's position on screen. For
     * example, left 10 in a view placed at x 50 becomes 60.
     */
    private fun toScreenRect(labelBounds: RectF, out: RectF) {
        view.getLocationOnScreen(location)
        out.set(labelBounds)
        out.offset(location[0].toFloat(), location[1].toFloat())
    }

    /**
     * Compares the label's center with the middle of the main area. With mainTop 0 and mainBottom
     * 400, the midpoint is 200.
     */
    private fun isAboveCenter(labelBounds: RectF): Boolean {
        return labelBounds.centerY() < (view.mainTop + view.mainBottom) / 2f
    }

    /**
     * Sends one null when the selection is lost, and a new rectangle only when the screen bounds
     * differ from the last ones sent.
     */
    private fun notifySelection() {
        val listener = selectionListener ?: return
        val h = highlight
        val hit = h?.let { markRenderer.findFirstMatching(it) }
        if (hit == null) {
            if (hasSelection) {
                hasSelection = false
                listener.onBounds(null, false)
            }
            return
        }
        toScreenRect(hit.bounds, currentBounds)
        if (hasSelection && currentBounds == lastBounds) return
        lastBounds.set(currentBounds)
        hasSelection = true
        // A new RectF goes to the listener because currentBounds is reused on every draw.
        listener.onBounds(RectF(currentBounds), isAboveCenter(hit.bounds))
    }

    fun draw(canvas: Canvas) {
        markRenderer.drawHighlighted(canvas, view, marks, highlight)
        notifySelection()
    }

    fun drawHighlight(canvas: Canvas) {
        markRenderer.drawAll(canvas, view, marks, highlight)
    }

    fun setHighlight(tag: HighlightTag?) {
        // Data class equality means an equal tag causes no redraw.
        if (highlight != tag) {
            highlight = tag
            view.invalidate()
        }
    }

    /**
     * Returns false when there is no listener, no hit or no tag. Otherwise the listener's answer
     * is the result.
     */
    fun onTap(event: MotionEvent): Boolean {
        val listener = tapListener ?: return false
        val hit = markRenderer.findAt(event.x, event.y) ?: return false
        val tag = hit.tag ?: return false
        val aboveCenter = isAboveCenter(hit.bounds)
        val screenRect = RectF()
        toScreenRect(hit.bounds, screenRect)
        return listener.hits(tag, screenRect, aboveCenter)
    }

    fun onHighlightTouch(event: MotionEvent): Boolean {
        val listener = highlightListener ?: return false
        // The found tag, or null when nothing is near, always reaches the filter.
        val nearest = markRenderer.findNear(event.x, event.y, view.chartWidth.toFloat())
        return listener.test(nearest?.tag)
    }

    fun setScale(scale: Float) {
        markRenderer.setOffset(scale)
    }

    fun setMarks(marks: List<KLineMarkTag>?) {
        this.marks = marks
        view.invalidate()
    }

    fun setHighlightListener(listener: MarkFilter?) {
        this.highlightListener = listener
    }

    /**
     * Clearing the stored state makes the next draw report the current highlight to the new
     * listener.
     */
    fun setSelectionListener(listener: MarkBoundsListener?) {
        this.selectionListener = listener
        hasSelection = false
        lastBounds.setEmpty()
    }

    fun setTapListener(listener: MarkHitTester?) {
        this.tapListener = listener
    }

    fun setTypeface(tf: Typeface?) {
        markRenderer.setTypeface(tf)
    }
}
