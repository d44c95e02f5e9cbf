package com.quarenia.trade.modules.account.basicinfo.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * Adds bottom spacing between rows of the avatar grid; the spacing is 5dp, converted to pixels
 * once for all instances.
 */
class AvatarGridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        // Assumes the RecyclerView uses a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        // Only positions outside the last row get 5dp below them. With 10 items and 4
        // spans, positions 0–7 get spacing and 8–9 get none.
        if (parent.getChildLayoutPosition(view) / spanCount < (adapter.itemCount - 1) / spanCount) {
            outRect.set(0, 0, 0, spacing)
        } else {
            outRect.setEmpty()
        }
    }

    companion object {
        private val spacing = pxFromDpInt(5)
    }
}
