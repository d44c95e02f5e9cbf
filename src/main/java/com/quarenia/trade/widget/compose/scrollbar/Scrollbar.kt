/*
 * Draws a draggable scrollbar for Compose scroll containers, with one pair of functions for
 * ScrollState and one for LazyListState. DraggableScrollbar wraps Scrollbar: it adds cross-axis
 * padding, thickness and a main-axis length equal to the viewport, and it supplies a default
 * themed thumb. Scrollbar records its track extent in root coordinates from onGloballyPositioned.
 * During layout it sizes and places the first content child as the thumb from the scroll state,
 * and it turns drag gestures into the draggedOffset state. A LaunchedEffect collects that offset
 * through snapshotFlow and scrolls the state, using the thumb size written by the latest
 * measurement. Drag start, stop and cancel events, plus hover, go to an optional interaction
 * source.
 */
package com.quarenia.trade.widget.compose.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import com.quarenia.composeui.theme.AppTheme
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scrollbar for a ScrollState whose main-axis length is state.viewportSize converted to dp, so the
 * track spans the visible area. Here thumbFraction sets the bar's cross-axis thickness for both
 * the wrapper and the default thumb. It is not passed on, so the inner Scrollbar keeps its own
 * 64.dp minimum thumb length.
 */
@Composable
fun DraggableScrollbar(
    state: ScrollState,
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Vertical,
    thumbFraction: Dp = 2.dp,
    content: @Composable () -> Unit = {
        Box(
            Modifier
                .run {
                    // The default thumb fills whatever main-axis length it is given. Scrollbar
                    // then fixes that length by measuring it with exact constraints.
                    when (orientation) {
                        Orientation.Vertical -> width(thumbFraction).fillMaxHeight()
                        Orientation.Horizontal -> height(thumbFraction).fillMaxWidth()
                    }
                }
                .windowInsetsPadding(WindowInsets.systemBars)
                .background(AppTheme.colors.scrollbarThumb)
        )
    }
) {
    // Remembered so the same source survives recomposition. Hover and drag interactions from the
    // inner Scrollbar are emitted into this one source.
    val interactionSource = remember { MutableInteractionSource() }
    Scrollbar(
        modifier = modifier
            .then(
                Modifier.padding(
                    horizontal = if (orientation == Orientation.Vertical) 4.dp else 0.dp,
                    vertical = (if (orientation == Orientation.Horizontal) 4 else 0).dp
                )
            )
            .run {
                // The cross-axis thickness is thumbFraction. The main-axis length is the
                // viewport's pixel size converted with the current density.
                when (orientation) {
                    Orientation.Vertical -> width(thumbFraction)
                        .height(with(LocalDensity.current) { state.viewportSize.toDp() })

                    Orientation.Horizontal -> height(thumbFraction)
                        .width(with(LocalDensity.current) { state.viewportSize.toDp() })
                }
            },
        orientation = orientation,
        state = state,
        interactionSource = interactionSource,
        content = { content() }
    )
}

/**
 * Same wrapper for a LazyListState. It takes the main-axis length from layoutInfo.viewportSize,
 * using height or width by orientation. The inner Scrollbar keeps its 40.dp minimum thumb length.
 */
@Composable
fun DraggableScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Vertical,
    thumbFraction: Dp = 2.dp,
    content: @Composable () -> Unit = {
        Box(
            Modifier
                .run {
                    when (orientation) {
                        Orientation.Vertical -> width(thumbFraction).fillMaxHeight()
                        Orientation.Horizontal -> height(thumbFraction).fillMaxWidth()
                    }
                }
                .windowInsetsPadding(WindowInsets.systemBars)
                .background(AppTheme.colors.scrollbarThumb)
        )
    }
) {
    val interactionSource = remember { MutableInteractionSource() }
    Scrollbar(
        modifier = modifier
            .then(
                Modifier.padding(
                    horizontal = if (orientation == Orientation.Vertical) 4.dp else 0.dp,
                    vertical = (if (orientation == Orientation.Horizontal) 4 else 0).dp
                )
            )
            .run {
                when (orientation) {
                    Orientation.Vertical -> width(thumbFraction)
                        .height(with(LocalDensity.current) { state.layoutInfo.viewportSize.height.toDp() })

                    Orientation.Horizontal -> height(thumbFraction)
                        .width(with(LocalDensity.current) { state.layoutInfo.viewportSize.width.toDp() })
                }
            },
        orientation = orientation,
        state = state,
        interactionSource = interactionSource,
        content = { content() }
    )
}

/**
 * Scrollbar driven by a ScrollState's pixel value. The content must emit at least one child,
 * because the first one is measured as the thumb. thumbFraction is the minimum thumb length along
 * the main axis.
 */
@Composable
fun Scrollbar(
    modifier: Modifier = Modifier,
    orientation: Orientation,
    state: ScrollState,
    thumbFraction: Dp = 64.dp,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) {
    // Pointer position inside the bar while a drag is active, and Offset.Unspecified when idle.
    // The collector below scrolls only on specified values.
    var draggedOffset by remember { mutableStateOf(Offset.Unspecified) }
    // Start and end of the bar along the main axis in root pixels. It is replaced each time the
    // bar is positioned.
    var track by remember { mutableStateOf(ScrollbarTrack(0L)) }
    // A plain variable, not state. Layout writes the latest thumb length and the drag collector
    // reads it, so a change never triggers recomposition.
    var thumbSizePx = 0f

    // Hover events are only tracked when an interaction source is given.
    val withHover = interactionSource?.let { modifier.hoverable(it) } ?: modifier

    Box(
        modifier = withHover
            .run {
                when (orientation) {
                    Orientation.Vertical -> fillMaxHeight()
                    Orientation.Horizontal -> fillMaxWidth()
                }
            }
            .onGloballyPositioned { coordinates ->
                val trackStart = orientation.mainAxisOffset(coordinates.positionInRoot())
                // Stored as start and start plus length, so track.size is the bar's main-axis
                // length. For example, a start of 100 with a height of 800 gives 100..900 and a
                // size of 800.
                track = ScrollbarTrack(trackStart, orientation.mainAxisSize(coordinates.size) + trackStart)
            }
            .pointerInput(Unit) {
                // Kept so that Stop or Cancel can refer back to the Start of the same drag.
                var dragInteraction: DragInteraction.Start? = null
                // The drag begins at the touch point inside the bar, so the scroll position jumps
                // to match that point rather than moving from where it was.
                val onDragStart: (Offset) -> Unit = { offset ->
                    val interaction = DragInteraction.Start()
                    dragInteraction = interaction
                    interactionSource?.tryEmit(interaction)
                    draggedOffset = offset
                }
                val onDragEnd: () -> Unit = {
                    dragInteraction?.let { interactionSource?.tryEmit(DragInteraction.Stop(it)) }
                    draggedOffset = Offset.Unspecified
                }
                val onDragCancel: () -> Unit = {
                    dragInteraction?.let { interactionSource?.tryEmit(DragInteraction.Cancel(it)) }
                    draggedOffset = Offset.Unspecified
                }
                // Only the main-axis coordinate accumulates the delta. A delta arriving while no
                // drag is active is dropped.
                val onDrag: (PointerInputChange, Float) -> Unit = onDrag@{ _, delta ->
                    if (draggedOffset == Offset.Unspecified) return@onDrag
                    draggedOffset = when (orientation) {
                        Orientation.Vertical -> draggedOffset.copy(y = draggedOffset.y + delta)
                        Orientation.Horizontal -> draggedOffset.copy(x = draggedOffset.x + delta)
                    }
                }
                // Only drags along the bar's own axis are detected, and each delta is reported for
                // that axis.
                when (orientation) {
                    Orientation.Vertical ->
                        detectVerticalDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)

                    Orientation.Horizontal ->
                        detectHorizontalDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)
                }
            }
    ) {
        Layout(content = content) { measurables, constraints ->
            // The thumb is only shown when there is enough content to scroll
            if (state.maxValue > 20.dp.toPx()) {
                val measurable = measurables.first()
                // Thumb length is the track's share of track plus scrollable range, but never
                // below thumbFraction. For example, track 1000px and maxValue 3000px give 1000 *
                // 1000 / 4000 = 250px.
                thumbSizePx = max(
                    thumbFraction.toPx(),
                    track.size * (track.size / (track.size + state.maxValue))
                )
                // The thumb offset scales the free track length by the scroll fraction. With track
                // 1000, thumb 250 and value 1500 of 3000, the thumb starts at 750 * 0.5 = 375px.
                val y = when (orientation) {
                    Orientation.Horizontal -> 0
                    Orientation.Vertical ->
                        ((track.size - thumbSizePx) * (state.value.toFloat() / state.maxValue)).roundToInt()
                }
                val x = when (orientation) {
                    Orientation.Horizontal ->
                        ((track.size - thumbSizePx) * (state.value.toFloat() / state.maxValue)).roundToInt()

                    Orientation.Vertical -> 0
                }
                // Equal min and max on the main axis force the thumb to thumbSizePx, whatever size
                // the content asks for. The cross axis keeps the incoming constraints.
                val placeable = measurable.measure(
                    when (orientation) {
                        Orientation.Horizontal -> constraints.copy(
                            minWidth = thumbSizePx.roundToInt(),
                            maxWidth = thumbSizePx.roundToInt()
                        )

                        Orientation.Vertical -> constraints.copy(
                            minHeight = thumbSizePx.roundToInt(),
                            maxHeight = thumbSizePx.roundToInt()
                        )
                    }
                )
                // The bar takes the thumb's measured size. placeRelative mirrors the x offset in
                // right-to-left layouts.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(x, y)
                }
            } else {
                // A zero-size layout places no thumb when the content scrolls by 20dp or less.
                layout(0, 0) {}
            }
        }
    }

    // Keyed on Unit, so it starts once while this composable stays in composition. Each new
    // draggedOffset is turned into a scroll value.
    LaunchedEffect(Unit) {
        snapshotFlow { draggedOffset }
            .collect { offset ->
                if (offset == Offset.Unspecified) return@collect
                // Divides by the free track length, matching the thumb placement above. An offset
                // of 375 with track 1000 and thumb 250 gives 0.5, which scrolls to 1500 of 3000.
                val percent = orientation.mainAxisOffset(offset) / (track.size - thumbSizePx)
                state.scrollTo((state.maxValue * percent).roundToInt())
            }
    }
}

/**
 * Scrollbar for a LazyListState. Positions come from item indices and the first visible item's
 * scroll offset rather than pixel scroll values. thumbFraction is the minimum thumb length.
 */
@Composable
fun Scrollbar(
    modifier: Modifier = Modifier,
    orientation: Orientation,
    state: LazyListState,
    thumbFraction: Dp = 40.dp,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) {
    var draggedOffset by remember { mutableStateOf(Offset.Unspecified) }
    var track by remember { mutableStateOf(ScrollbarTrack(0L)) }
    var thumbSizePx = 0f
    // Item count used for sizing the thumb, where 0 means not yet set. After the first measurement
    // it can only be lowered.
    var visibleItemCount = 0

    val withHover = interactionSource?.let { modifier.hoverable(it) } ?: modifier

    Box(
        modifier = withHover
            .run {
                when (orientation) {
                    Orientation.Vertical -> fillMaxHeight()
                    Orientation.Horizontal -> fillMaxWidth()
                }
            }
            .onGloballyPositioned { coordinates ->
                val trackStart = orientation.mainAxisOffset(coordinates.positionInRoot())
                track = ScrollbarTrack(trackStart, orientation.mainAxisSize(coordinates.size) + trackStart)
            }
            .pointerInput(Unit) {
                var dragInteraction: DragInteraction.Start? = null
                val onDragStart: (Offset) -> Unit = { offset ->
                    val interaction = DragInteraction.Start()
                    dragInteraction = interaction
                    interactionSource?.tryEmit(interaction)
                    draggedOffset = offset
                }
                val onDragEnd: () -> Unit = {
                    dragInteraction?.let { interactionSource?.tryEmit(DragInteraction.Stop(it)) }
                    draggedOffset = Offset.Unspecified
                }
                val onDragCancel: () -> Unit = {
                    dragInteraction?.let { interactionSource?.tryEmit(DragInteraction.Cancel(it)) }
                    draggedOffset = Offset.Unspecified
                }
                val onDrag: (PointerInputChange, Float) -> Unit = onDrag@{ _, delta ->
                    if (draggedOffset == Offset.Unspecified) return@onDrag
                    draggedOffset = when (orientation) {
                        Orientation.Vertical -> draggedOffset.copy(y = draggedOffset.y + delta)
                        Orientation.Horizontal -> draggedOffset.copy(x = draggedOffset.x + delta)
                    }
                }
                when (orientation) {
                    Orientation.Vertical ->
                        detectVerticalDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)

                    Orientation.Horizontal ->
                        detectHorizontalDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)
                }
            }
    ) {
        Layout(content = content) { measurables, constraints ->
            val measurable = measurables.first()
            // Read inside the measure block, so changes to the list's layout info re-run this
            // placement.
            val info = state.layoutInfo
            // The thumb is only shown when not all items fit in the viewport
            if (info.totalItemsCount > 0 && info.totalItemsCount > info.visibleItemsInfo.size) {
                // The first measurement takes the current visible count, and later ones keep the
                // minimum. That keeps the count at or below visibleItemsInfo.size. The check above
                // keeps that size below totalItemsCount, so the step divisor below is positive.
                visibleItemCount = if (visibleItemCount <= 0) {
                    info.visibleItemsInfo.size
                } else {
                    min(visibleItemCount, info.visibleItemsInfo.size)
                }
                // Thumb length is the visible share of the items, but never below thumbFraction.
                // For example, 5 of 50 items on a 1000px track gives 100px.
                thumbSizePx = max(
                    thumbFraction.toPx(),
                    track.size * (visibleItemCount.toFloat() / info.totalItemsCount)
                )
                // Distance the thumb moves per scrolled item
                val itemStepPx =
                    ((track.size - thumbSizePx) / (info.totalItemsCount - visibleItemCount)).roundToInt()
                // Each whole scrolled item moves the thumb by itemStepPx. With track 1000, thumb
                // 100, 50 items and 5 visible, the step is round(900 / 45) = 20, so item 10 puts
                // the thumb at 200.
                val itemsOffset = state.firstVisibleItemIndex * itemStepPx
                val scrollOffset = itemStepPx.toFloat() * state.firstVisibleItemScrollOffset
                // The partly scrolled first item adds its fraction of one step, measured against
                // that item's own size. A scroll offset of 30 within a 60px item adds round(20 *
                // 30 / 60) = 10, giving 210 in total.
                val partialOffset = (scrollOffset / info.visibleItemsInfo[0].size).roundToInt()
                val y = when (orientation) {
                    Orientation.Horizontal -> 0
                    Orientation.Vertical -> itemsOffset + partialOffset
                }
                val x = when (orientation) {
                    Orientation.Horizontal -> itemsOffset + partialOffset
                    Orientation.Vertical -> 0
                }
                val placeable = measurable.measure(
                    when (orientation) {
                        Orientation.Horizontal -> constraints.copy(
                            minWidth = thumbSizePx.roundToInt(),
                            maxWidth = thumbSizePx.roundToInt()
                        )

                        Orientation.Vertical -> constraints.copy(
                            minHeight = thumbSizePx.roundToInt(),
                            maxHeight = thumbSizePx.roundToInt()
                        )
                    }
                )
                // Reports a zero size to the parent while still placing the thumb at its computed
                // offset.
                layout(0, 0) {
                    placeable.placeRelative(x, y)
                }
            } else {
                // Nothing is placed when the list is empty or every item is visible.
                layout(0, 0) {}
            }
        }
    }

    // Each drag position becomes an item index: the pointer's fraction of the track, clamped to
    // 0..1, times the item count. For example, 500px on a 1000px track with 50 items scrolls to
    // item 25.
    LaunchedEffect(Unit) {
        snapshotFlow { draggedOffset }
            .collect { offset ->
                if (offset == Offset.Unspecified) return@collect
                val percent = track.thumbPosition(orientation.mainAxisOffset(offset))
                state.scrollToItem((state.layoutInfo.totalItemsCount * percent).roundToInt())
            }
    }
}

/**
 * Length of the track along its axis.
 */
private val ScrollbarTrack.size: Float
    get() = unpackFloat2(packedValue) - unpackFloat1(packedValue)

/**
 * Position of [dimension] on the track as a fraction in 0..1.
 */
private fun ScrollbarTrack.thumbPosition(dimension: Float): Float =
    max(min(dimension / size, 1f), 0f)

/**
 * Turns the bar's measured size into the track length along the scrolling axis.
 */
fun Orientation.mainAxisSize(intSize: IntSize): Int = when (this) {
    Orientation.Vertical -> intSize.height
    Orientation.Horizontal -> intSize.width
}

/**
 * Main-axis coordinate of an offset. It is used both for the track start in root coordinates and
 * for the drag position inside the bar, which share the same axis.
 */
fun Orientation.mainAxisOffset(offset: Offset): Float = when (this) {
    Orientation.Vertical -> offset.y
    Orientation.Horizontal -> offset.x
}
