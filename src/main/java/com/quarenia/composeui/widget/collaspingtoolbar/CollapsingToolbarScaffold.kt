package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.max
import kotlin.math.roundToInt

/** CollapsingToolbarScrollMode under the name most screens pass it by. */
typealias ScrollStrategy = CollapsingToolbarScrollMode

/**
 * The state of a CollapsingToolbarScaffold: the toolbar height and how far the collapsed toolbar
 * is pushed off the top, kept across configuration changes by CollapsingToolbarOffsetSaver.
 */
@Composable
fun rememberCollapsingToolbarScaffoldState(
    initial: Int = Int.MAX_VALUE,
): CollapsingToolbarOffset = rememberSaveable(saver = CollapsingToolbarOffsetSaver()) {
    CollapsingToolbarOffset(CollapsingToolbarState(initial))
}

/** The scaffold state under the names some screens remember it by. */
@Composable
fun rememberCollapsingToolbarState(): CollapsingToolbarOffset = rememberCollapsingToolbarScaffoldState()

@Composable
fun rememberCollapsingToolbarOffset(): CollapsingToolbarOffset = rememberCollapsingToolbarScaffoldState()

/**
 * A toolbar above a body. Scrolling the body collapses the toolbar from its tallest child down to
 * its shortest one, the way scrollStrategy says; the body takes the height the toolbar leaves.
 */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier = Modifier,
    state: CollapsingToolbarOffset,
    scrollStrategy: CollapsingToolbarScrollMode,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: (@Composable BoxScope.() -> Unit)? = null,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Some screens call the body its content.
    val bodyContent: @Composable BoxScope.() -> Unit = body ?: content ?: {}
    val flingBehavior = ScrollableDefaults.flingBehavior()
    val connection = remember(scrollStrategy, state, flingBehavior) {
        scrollStrategy.createConnection(state.offsetState, state.state, flingBehavior)
    }
    Layout(
        content = {
            CollapsingToolbar(modifier = toolbarModifier, state = state.state, content = toolbar)
            Box(content = bodyContent)
        },
        modifier = if (enabled) modifier.nestedScroll(connection) else modifier,
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose.copy(maxHeight = Constraints.Infinity))
        val offsetY = state.offsetValue
        val bodyTop = max(0, toolbarPlaceable.height + offsetY)
        val bodyMaxHeight =
            if (constraints.hasBoundedHeight) max(0, constraints.maxHeight - bodyTop) else Constraints.Infinity
        val bodyPlaceable = measurables[1].measure(
            loose.copy(
                minHeight = if (constraints.hasBoundedHeight) bodyMaxHeight else 0,
                maxHeight = bodyMaxHeight,
            )
        )
        val width = max(toolbarPlaceable.width, bodyPlaceable.width)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (bodyTop + bodyPlaceable.height).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            bodyPlaceable.placeRelative(0, bodyTop)
            toolbarPlaceable.placeRelative(0, offsetY)
        }
    }
}

/**
 * The same scaffold for the screens that name the strategy scrollMode; the toolbar may be passed
 * as toolbar or header.
 */
@JvmName("CollapsingToolbarScaffoldWithScrollMode")
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier = Modifier,
    state: CollapsingToolbarOffset,
    scrollMode: CollapsingToolbarScrollMode,
    toolbar: (@Composable CollapsingToolbarScope.() -> Unit)? = null,
    header: (@Composable CollapsingToolbarScope.() -> Unit)? = null,
    body: @Composable BoxScope.() -> Unit,
) = CollapsingToolbarScaffold(
    modifier = modifier,
    state = state,
    scrollStrategy = scrollMode,
    toolbar = toolbar ?: header ?: {},
    body = body,
)

private class ParallaxModifier(private val ratio: Float) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = ToolbarChildData(ratio)
}

private object ToolbarScopeInstance : CollapsingToolbarScope {
    override fun Modifier.parallax(ratio: Float): Modifier = this.then(ParallaxModifier(ratio))
}

/**
 * Lays the toolbar children over each other at the top. The toolbar's height runs from the
 * shortest child (collapsed) to the tallest (expanded); a parallax child moves up by its ratio of
 * the collapsed distance.
 */
@Composable
private fun CollapsingToolbar(
    modifier: Modifier,
    state: CollapsingToolbarState,
    content: @Composable CollapsingToolbarScope.() -> Unit,
) {
    Layout(
        content = { ToolbarScopeInstance.content() },
        modifier = modifier.clipToBounds(),
    ) { measurables, constraints ->
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
        val placeables = measurables.map { it.measure(childConstraints) }
        val minHeight = placeables.minOfOrNull { it.height } ?: 0
        val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
        state.updateBounds(minHeight, maxHeight)
        val height = state.height.coerceIn(minHeight, max(minHeight, maxHeight))
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(width, height) {
            val collapsed = maxHeight - height
            placeables.forEachIndexed { index, placeable ->
                val ratio = when (val data = measurables[index].parentData) {
                    is ToolbarChildData -> data.value
                    is ToolbarOffsetData -> data.value
                    else -> null
                }
                val y = if (ratio != null) -(collapsed * ratio).roundToInt() else 0
                placeable.placeRelative(0, y)
            }
        }
    }
}
