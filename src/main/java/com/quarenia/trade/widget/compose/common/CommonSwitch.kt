/*
 * Draws a toggle switch: a rounded track colored by the on state, and a thumb that slides by
 * animating a horizontal bias from -1 (start) to 1 (end). A local switchOn copy is seeded from
 * checked and resynced whenever checked changes, and each change to switchOn snaps dragPosition to
 * the matching end. Taps flip switchOn directly, while drags move dragPosition and on release snap
 * it by sign to pick the new state. Both paths report through onCheckedChange.
 */
package com.quarenia.trade.widget.compose.common

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

@Composable
fun CommonSwitch(
    modifier: Modifier = Modifier,
    width: Dp = 36.dp,
    height: Dp = 20.dp,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
    onCheckedChangeListener: ((Boolean) -> Unit)? = null,
    checkedTrackColor: Color = AppTheme.colors.checkedTrack,
    uncheckedTrackColor: Color = AppTheme.colors.uncheckedTrack,
    thumbColor: Color = AppTheme.colors.thumb,
    thumbContent: (@Composable () -> Unit)? = null, // 支持自定义 Thumb 内容
    thumbPadding: Dp = 2.dp,
    cornerRadius: Dp = height / 2,
    thumbSize: Dp = height - 4.dp,
) {
    // Paired with indication = null below so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The pointerInput(Unit) block is never restarted, so it reads enabled and the callback
    // through these updated states to see the latest values.
    val currentEnabled by rememberUpdatedState(enabled)
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
    // A local copy lets the switch flip at once even if the caller never feeds the new value back
    // into checked.
    var switchOn by remember { mutableStateOf(checked) }

    LaunchedEffect(checked) {
        switchOn = checked
    }

    // Thumb bias: -1 is off at the start edge, 1 is on at the end edge, and values between are
    // mid-drag.
    var dragPosition by remember { mutableFloatStateOf(if (checked) 1f else -1f) }

    // When the state changes, the thumb is sent to the matching end.
    LaunchedEffect(switchOn) {
        dragPosition = if (switchOn) 1f else -1f
    }

    val thumbAlignment by animateAlignmentAsState(dragPosition)
    var press by remember { mutableIntStateOf(0) }
    var thumbPosition by remember { mutableIntStateOf(0) }
    // With the defaults (width 36, padding 2), this is 36 - 4 = 32.
    val maxPadding = width.value.toInt() - thumbPadding.value.toInt() * 2
    // With the defaults (thumbSize 20 - 4 = 16), this is 18 - 2 - 8 = 8.
    val startPadding =
        width.value.toInt() / 2 - thumbPadding.value.toInt() - thumbSize.value.toInt() / 2

    Box(
        modifier = modifier
            .size(width, height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(if (switchOn) checkedTrackColor else uncheckedTrackColor)
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        if (currentEnabled) {
                            // Remembers where the drag began, so later moves are measured as an
                            // offset from it.
                            press = offset.x.toInt()
                        }
                    },
                    onDragEnd = {
                        if (currentEnabled) {
                            val fraction = dragPosition
                            // Only the sign of the final bias matters; a bias of exactly 0 keeps
                            // the current state.
                            val newValue = when {
                                fraction > 0 -> {
                                    dragPosition = 1f
                                    true
                                }

                                fraction < 0 -> {
                                    dragPosition = -1f
                                    false
                                }

                                else -> {
                                    dragPosition = if (switchOn) 1f else -1f
                                    switchOn
                                }
                            }
                            switchOn = newValue
                            // Called on every drag release, even when the state ends up unchanged.
                            currentOnCheckedChange?.invoke(switchOn)
                        }
                    },
                    onHorizontalDrag = { change, _ ->
                        if (currentEnabled) {
                            // Marks the move consumed so handlers that check consumption do not
                            // act on it too.
                            change.consume()
                            thumbPosition = change.position.x.toInt()
                            // Signed distance from the drag start; positive is toward the on end.
                            val calPadding = 0 + thumbPosition - press

                            if (calPadding > maxPadding) {
                                dragPosition = 1f // 开启状态
                            } else if (calPadding in 1..maxPadding) {
                                // Both operands are Int, so the quotient is whole: with
                                // startPadding 8, a move of 5 gives 0f and a move of 10 gives 1f.
                                dragPosition = (calPadding / startPadding).toFloat() // 在范围内的位置
                                if (dragPosition >= 1f) {
                                    dragPosition = 1f
                                }
                            } else if (calPadding in -maxPadding..-1) {
                                // Same whole-number quotient for leftward moves: -10 / 8 gives
                                // -1f.
                                dragPosition = (calPadding / startPadding).toFloat() // 在范围内的位置
                                if (dragPosition <= -1f) {
                                    dragPosition = -1f
                                }
                            } else {
                                // Reached when calPadding is 0 or below -maxPadding.
                                dragPosition = -1f // 关闭状态
                            }
                        }
                    }
                )
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (enabled) {
                        switchOn = !switchOn
                        // enabled is read directly here because this lambda is rebuilt on
                        // recomposition.
                        onCheckedChange?.invoke(switchOn)
                    }
                    onCheckedChangeListener?.invoke(switchOn)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The thumbPadding inset keeps the thumb off the track edge, and the animated alignment
        // slides it across.
        Box(
            modifier = Modifier
                .padding(start = thumbPadding, end = thumbPadding)
                .fillMaxSize(),
            contentAlignment = thumbAlignment
        ) {
            // Custom content replaces the default thumb, and thumbSize and thumbColor are not
            // applied to it.
            if (thumbContent != null) {
                thumbContent() // 自定义 Thumb 内容
            } else {
                // RoundedCornerShape(100) rounds by 100 percent, so the default thumb is a circle.
                Box(
                    modifier = Modifier
                        .size(thumbSize)
                        .clip(RoundedCornerShape(100))
                        .background(thumbColor)
                )
            }
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun animateAlignmentAsState(targetValue: Float): State<BiasAlignment> {
    val bias by animateFloatAsState(targetValue = targetValue, label = "")
    // Turns the animated bias into a horizontal alignment that stays vertically centered.
    return derivedStateOf { BiasAlignment(bias, 0f) }
}
