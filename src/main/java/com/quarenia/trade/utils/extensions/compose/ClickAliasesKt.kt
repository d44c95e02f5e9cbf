package com.quarenia.trade.utils.extensions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click with no ripple or other indication. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/** The app's standard click: repeated taps are filtered as by clickableFastFilter. */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/** The fast-filtered callback of clickFastFilter, under the name its callers use. */
@Composable
fun rememberFastFilterClick(key: String? = null, onClick: () -> Unit): () -> Unit =
    clickFastFilter(key, onClick)

fun Modifier.singleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

@Composable
fun rememberSingleClick(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

@Composable
fun rememberDebounceClick(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

@Composable
fun rememberClickHandler(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)
