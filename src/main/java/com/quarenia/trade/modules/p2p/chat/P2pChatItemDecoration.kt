/*
 * Spaces chat list rows by giving every row a top offset of SPACING except the row whose view id
 * is view_p2p_chat_hidden, which gets none.
 */
package com.quarenia.trade.modules.p2p.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt

class P2pChatItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All four sides are then set explicitly, so the values from super are replaced.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 0
        outRect.right = 0
        outRect.top = if (view.id == R.id.view_p2p_chat_hidden) 0 else SPACING
        outRect.bottom = 0
    }

    companion object {
        /**
         * Computed once when the companion loads and shared by every decoration instance.
         */
        private val SPACING = 24.pxFromDpInt()
    }
}
