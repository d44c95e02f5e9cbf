package com.quarenia.trade.utils.extensions

import androidx.recyclerview.widget.RecyclerView

/** Jumps to the first item without animating. */
fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}

/** Jumps to the last item; an empty list stays where it is. */
fun RecyclerView.scrollToBottom() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}

/** True when the list can't scroll further up. */
fun RecyclerView.isAtTop(): Boolean = !canScrollVertically(-1)

/** Items change, move and appear without animation. */
fun RecyclerView.disableItemAnimations() {
    itemAnimator = null
}
