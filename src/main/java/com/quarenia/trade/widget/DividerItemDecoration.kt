package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around every list item, given in dp: start, top, end and bottom (start and end follow
 * the layout direction). withFirst and withLast decide whether the first and the last item get
 * their leading (start/top) and trailing (end/bottom) gap; without them the list's own edges stay
 * flush.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    startDp: Int,
    topDp: Int,
    endDp: Int,
    bottomDp: Int,
    private val withFirst: Boolean = true,
    private val withLast: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val metrics = context.resources.displayMetrics
    private val start = toPx(startDp)
    private val top = toPx(topDp)
    private val end = toPx(endDp)
    private val bottom = toPx(bottomDp)

    private fun toPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val isFirst = position == 0
        val isLast = position >= 0 && position == count - 1
        val leading = !isFirst || withFirst
        val trailing = !isLast || withLast
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val startGap = if (leading) start else 0
        val endGap = if (trailing) end else 0
        outRect.set(
            if (rtl) endGap else startGap,
            if (leading) top else 0,
            if (rtl) startGap else endGap,
            if (trailing) bottom else 0
        )
    }
}
