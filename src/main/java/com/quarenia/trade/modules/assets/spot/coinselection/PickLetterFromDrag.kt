/*
 * Turns one touch gesture on a vertical letter index into letter picks. On each pointer event, the
 * pointer's Y is matched to the nearest measured letter center, and a change of letter triggers
 * haptics and onLetterPicked. onPickEnd runs once the pointer lifts.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs

/**
 * 在 AwaitPointerEventScope 中拾取字母。letterCenters 为字母中心 Y 坐标。
 * 通过 [letters] 将 index 映射为字母字符串。
 */
internal suspend fun AwaitPointerEventScope.pickLetterFromDrag(
  letters: List<String>,
  letterCenters: SnapshotStateMap<Int, Float>,
  haptic: HapticFeedback,
  onLetterPicked: (String) -> Unit,
  onPickEnd: () -> Unit
) {
  // 上一次选中的字母，同一字母不重复触发回调
  var lastPicked: String? = null

  // Starts even when the down was already consumed, then consumes it itself.
  val down = awaitFirstDown(requireUnconsumed = false)
  down.consume()

  fun updatePickedLetter(index: Int?) {
    if (index != null) {
      // A null index (no centers measured) or one outside letters picks nothing.
      val letter = letters.getOrNull(index) ?: return
      if (letter != lastPicked) {
        lastPicked = letter
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onLetterPicked(letter)
      }
    }
  }

  // The touch-down itself picks a letter, so a tap without a drag still selects one.
  updatePickedLetter(findNearestLetter(letterCenters, down.position.y))

  while (true) {
    val event = awaitPointerEvent()
    // changes 为空或手指抬起时结束拾取
    val change = event.changes.firstOrNull() ?: break
    change.consume()
    if (!change.pressed) break
    updatePickedLetter(findNearestLetter(letterCenters, change.position.y))
  }
  onPickEnd()
}

/** 根据 Y 坐标找到最近的字母索引。 */
private fun findNearestLetter(letterCenters: SnapshotStateMap<Int, Float>, touchY: Float): Int? {
  // An empty map leaves the result null.
  var nearestIndex: Int? = null
  var nearestDistance = Float.MAX_VALUE
  for ((index, centerY) in letterCenters) {
    val distance = abs(centerY - touchY)
    // Strict less-than keeps the earlier entry on ties. Example: centers {0: 10f, 1: 40f} with
    // touchY 30f give distances 20 and 10, so the result is index 1.
    if (distance < nearestDistance) {
      nearestDistance = distance
      nearestIndex = index
    }
  }
  return nearestIndex
}
