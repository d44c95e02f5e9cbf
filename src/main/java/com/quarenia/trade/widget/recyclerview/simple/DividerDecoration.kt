/*
 * Draws solid dividers of one color after each child of a RecyclerView and reserves matching space
 * through item offsets. The orientation comes from the layout manager, and in right-to-left
 * layouts horizontal dividers are placed on the start side. The offset step and the draw step use
 * the same last-item test, so the space left for a divider and the painted rectangle stay in step.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.utils.LanguageUtils

abstract class DividerDecoration(
    private val color: Int,
    private val dividerSize: Int,
    private val margin: Int,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    /**
     * This is false only for a LinearLayoutManager (or subclass) set to HORIZONTAL; a null manager
     * or any other manager type counts as vertical.
     */
    private fun isVertical(parent: RecyclerView): Boolean {
        val manager = parent.layoutManager
        return manager !is LinearLayoutManager || manager.orientation != RecyclerView.HORIZONTAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!includeLast) {
            // With 5 items, positions 0 to 3 get a divider and position 4 gets none. With no
            // adapter the count is 0, the limit becomes -1, and every view gets empty offsets.
            // When the list is attached through RecyclerViewBuilder, parent.adapter is its
            // ConcatAdapter, so footer and empty-state rows are part of the count.
            if (parent.getChildAdapterPosition(view) >= (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.setEmpty()
                return
            }
        }
        if (isVertical(parent)) {
            // This indexed assignment calls Rect.set(left, top, right, bottom), so only the bottom
            // edge gets dividerSize here.
            outRect[0, 0, 0] = dividerSize
        } else if (LanguageUtils.isRightToLeft()) {
            // In right-to-left layouts the next item sits on the left, so the gap goes on the left
            // edge.
            outRect[dividerSize, 0, 0] = 0
        } else {
            outRect[0, 0, dividerSize] = 0
        }
    }

    /**
     * Dividers are drawn in onDraw, which runs before the children are drawn, into the gaps
     * reserved by getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        c.save()
        if (isVertical(parent)) {
            val left = margin
            // The horizontal inset margin is applied on both sides, so a divider spans the width
            // minus twice the margin.
            val right = parent.width - margin
            // Without includeLast, the child holding the last adapter item is skipped.
            val child = parent.childCount
            for (i in 0 until child) {
                try {
                    val view = parent.getChildAt(i)
                    if (!includeLast && parent.getChildAdapterPosition(view) >= (parent.adapter?.itemCount ?: 0) - 1) continue
                    // The divider starts at the child's bottom edge and is dividerSize tall, which
                    // fills the bottom offset set for vertical lists.
                    val top = view.bottom
                    val bottom: Int = view.bottom + dividerSize
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
                } catch (ignored: Exception) {
                }
            }
        } else {
            val top = margin
            val bottom = parent.height - margin
            val child = parent.childCount
            for (i in 0 until child) {
                try {
                    val view = parent.getChildAt(i)
                    if (!includeLast && parent.getChildAdapterPosition(view) >= (parent.adapter?.itemCount ?: 0) - 1) continue
                    // For right-to-left the rectangle runs from dividerSize left of the child up
                    // to its left edge; otherwise it runs from the child's right edge outward by
                    // dividerSize.
                    val left = if (LanguageUtils.isRightToLeft()) view.left - dividerSize else view.right
                    val right: Int = if (LanguageUtils.isRightToLeft()) view.left else view.right + dividerSize
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
                } catch (ignored: Exception) {
                }
            }
        }
        c.restore()
    }
}
