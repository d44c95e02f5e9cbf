/*
 * Gives each item of a RecyclerView the same padding on every side, with optional overrides for
 * the first and last adapter positions. The setters can be chained because each returns the
 * decoration. getItemOffsets starts from the four shared paddings and swaps in any non-null
 * override that fits the item's position. It then writes the result into outRect, swapping left
 * and right when the layout is right-to-left.
 */
package com.quarenia.trade.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.utils.LanguageUtils

class EdgePaddingDecoration : RecyclerView.ItemDecoration() {

    private var leftPadding = 0
    private var topPadding = 0
    private var bottomPadding = 0
    private var rightPadding = 0

    /**
     * A null override keeps the shared padding. A set value applies only at adapter position 0 for
     * the first* fields, or only at the last adapter position for the last* fields.
     */
    private var firstTopPadding: Int? = null
    private var lastBottomPadding: Int? = null
    private var firstLeftPadding: Int? = null
    private var lastRightPadding: Int? = null

    fun setFirstTopPadding(firstTopPadding: Int): EdgePaddingDecoration {
        this.firstTopPadding = firstTopPadding
        return this
    }

    /** The same padding on all four sides of every item. */
    fun setEdgePadding(edgePadding: Int): EdgePaddingDecoration {
        leftPadding = edgePadding
        topPadding = edgePadding
        rightPadding = edgePadding
        bottomPadding = edgePadding
        return this
    }

    fun setTopPadding(topPadding: Int): EdgePaddingDecoration {
        this.topPadding = topPadding
        return this
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Without an adapter, the rect keeps whatever super wrote into it.
        parent.adapter ?: return

        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, for example ones being removed, get no offset at all.
        if (position < 0) {
            outRect.setEmpty()
            return
        }

        var realLeftPadding = leftPadding
        var realTopPadding = topPadding
        var realRightPadding = rightPadding
        var realBottomPadding = bottomPadding

        // Because this is else-if, a one-item list gets only the first-item overrides, even though
        // position 0 is also its last position.
        if (position == 0) {
            firstLeftPadding?.let { realLeftPadding = it }
            firstTopPadding?.let { realTopPadding = it }
        } else if (position == parent.adapter?.itemCount?.minus(1)) {
            lastRightPadding?.let { realRightPadding = it }
            lastBottomPadding?.let { realBottomPadding = it }
        }

        // In right-to-left layouts the start value goes to the right side, so left 8 with right 4
        // becomes left 4 and right 8.
        if (LanguageUtils.isRightToLeft()) {
            outRect[realRightPadding, realTopPadding, realLeftPadding] = realBottomPadding
            return
        }

        outRect[realLeftPadding, realTopPadding, realRightPadding] = realBottomPadding
    }
}
