package com.quarenia.trade.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a space (in px) between neighbouring items of a list, along its orientation; a negative
 * space makes the items overlap.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    private var space = 0

    fun setSpace(space: Int): SpaceItemDecoration {
        this.space = space
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item keeps its place; each later one is moved by the space.
        if (parent.getChildAdapterPosition(view) <= 0) {
            outRect.setEmpty()
            return
        }
        val manager = parent.layoutManager
        if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(space, 0, 0, 0)
        } else {
            outRect.set(0, space, 0, 0)
        }
    }
}
