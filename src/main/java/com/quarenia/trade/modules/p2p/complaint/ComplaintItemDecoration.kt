/*
 * Sets vertical spacing for complaint list rows: no left, right or top inset, a 24dp bottom gap
 * under every row, and an 80dp gap under the adapter's last row.
 */
package com.quarenia.trade.modules.p2p.complaint

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.uicommon.extension.pxFromDpInt

class ComplaintItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 0
        outRect.right = 0
        outRect.top = 0

        val position = parent.getChildAdapterPosition(view)
        // The last row is the one whose adapter position equals itemCount - 1, checked only when
        // an adapter is attached.
        outRect.bottom =
            if (parent.adapter != null && position == parent.adapter!!.itemCount - 1) 80.pxFromDpInt() else 24.pxFromDpInt()
    }
}
