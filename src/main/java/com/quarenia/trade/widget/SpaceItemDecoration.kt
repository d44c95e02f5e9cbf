package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * Leaves the given space (in dp) around every item of a list. With includeFirst false the first
 * item gets no space on its leading sides (left and top); with includeLast false the last item gets
 * none on its trailing sides (right and bottom).
 */
open class SpaceItemDecoration @JvmOverloads constructor(
    context: Context?,
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int,
    private val includeFirst: Boolean = true,
    private val includeLast: Boolean = true,
) : RecyclerView.ItemDecoration() {

    private val left = pxFromDpInt(leftDp)
    private val top = pxFromDpInt(topDp)
    private val right = pxFromDpInt(rightDp)
    private val bottom = pxFromDpInt(bottomDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val isFirst = position == 0
        val isLast = position == count - 1
        outRect.set(
            if (isFirst && !includeFirst) 0 else left,
            if (isFirst && !includeFirst) 0 else top,
            if (isLast && !includeLast) 0 else right,
            if (isLast && !includeLast) 0 else bottom,
        )
    }
}

/** The space decoration for linear lists. */
class LinearSpaceItemDecoration @JvmOverloads constructor(
    context: Context?,
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int,
    includeFirst: Boolean = true,
    includeLast: Boolean = true,
) : SpaceItemDecoration(context, leftDp, topDp, rightDp, bottomDp, includeFirst, includeLast)

/** The space decoration for grids: every cell gets the same space. */
class GridSpaceItemDecoration @JvmOverloads constructor(
    context: Context?,
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int,
    includeEdge: Boolean = true,
) : SpaceItemDecoration(context, leftDp, topDp, rightDp, bottomDp, includeEdge, includeEdge)

/** Spacing between list rows, given like the other space decorations. */
class DividerDecoration @JvmOverloads constructor(
    context: Context?,
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int,
    includeFirst: Boolean = true,
    includeLast: Boolean = true,
) : SpaceItemDecoration(context, leftDp, topDp, rightDp, bottomDp, includeFirst, includeLast)
