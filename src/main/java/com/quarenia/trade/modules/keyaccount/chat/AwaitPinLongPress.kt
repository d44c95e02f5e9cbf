/*
 * Detects a long press in the Initial pass: after a down it watches that pointer until timeout,
 * and if it never lifted or left touchSlop, fires onLongPress and consumes the gesture until
 * release.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

/**
 * 按住超过 [timeoutMillis] 即触发 [onLongPress]，
 * 随后在 Initial 阶段消费本次手势的全部事件，直到按下的指针抬起。
 */
@Suppress("ReturnFromAwaitPointerEventScope")
internal suspend fun AwaitPointerEventScope.awaitPinLongPress(
  timeoutMillis: Long,
  onLongPress: () -> Unit,
  touchSlop: Float,
) {
  val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
  var longPressTimedOut = false
  try {
    withTimeout(timeoutMillis) {
      // 指针抬起或移动超出 touchSlop 时提前结束，不算长按
      while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        // Lifting or moving beyond touchSlop ends the loop early, so withTimeout returns normally
        // and the flag stays false.
        if (!change.pressed || (change.position - down.position).getDistance() > touchSlop) break
      }
    }
  } catch (_: PointerEventTimeoutCancellationException) {
    longPressTimedOut = true
  }

  if (!longPressTimedOut) return

  onLongPress()
  while (true) {
    val event = awaitPointerEvent(PointerEventPass.Initial)
    // Consuming each change until the down pointer lifts marks the release as consumed for later
    // passes.
    event.changes.forEach { it.consume() }
    if (event.changes.none { it.id == down.id && it.pressed }) return
  }
}
