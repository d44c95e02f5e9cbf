package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.ui.input.pointer.e
import androidx.compose.ui.input.pointer.g0
import androidx.compose.ui.input.pointer.v

private class PinLongPressHandler(
    private val down: g0,
    private val touchSlop: Float,
) {
    // Returns once the tracked pointer is released, gone, or has moved beyond the touch slop.
    suspend operator fun e.invoke() {
        var event = T0(v.Initial)
        while (true) {
            // Only the change whose f() matches the down pointer is followed; other pointers are
            // ignored.
            val change = event
                .c()
                .firstOrNull { it.f() == down.f() }
            if (change == null || !change.i()) return
            val stillNearDown = change.h().p(down.h()).k()
            // A distance exactly equal to touchSlop still keeps tracking.
            if (stillNearDown > touchSlop) return
            event = T0(v.Initial)
        }
    }
}
