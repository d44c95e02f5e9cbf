/*
 * Gives one set of click behaviours many names. Most Modifier extensions here pass enabled and
 * onClick straight to clickableFastFilter, and most composable functions return the callback that
 * clickFastFilter builds for an optional key. noRippleClickable is the only one built here, on
 * Compose's own clickable. A few names forward to noRippleClickable, clickableNoRipple or
 * clickableFastFilterAndCheckLogin instead.
 */
package com.quarenia.trade.utils.extensions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click with no ripple or other indication. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // composed gives each modified element its own remember scope, so the interaction source is
    // created once and kept across recompositions. Passing indication null removes the pressed
    // effect, while clickable still handles enabled and onClick.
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

/**
 * Same call as appClickable under another name.
 */
fun Modifier.singleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/**
 * key goes to clickFastFilter unchanged, and the default null is passed as null.
 */
@Composable
fun rememberSingleClick(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

/**
 * Same forwarding as rememberSingleClick.
 */
@Composable
fun rememberDebounceClick(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

/**
 * Same forwarding as rememberSingleClick.
 */
@Composable
fun rememberClickHandler(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

// More names for the same two clicks: the fast-filtered click of clickableFastFilter (repeated
// taps dropped), without ripple where the name says so, and the login-checked one.

fun Modifier.appClickableArea(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/**
 * Same call as appClickable.
 */
fun Modifier.clickHandler(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.clickableArea(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.clickableFast(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/**
 * Same call as appClickable, with no extra arguments.
 */
fun Modifier.clickableFastFilterBasic(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.clickableSingle(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.customClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.clickableIcon(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/**
 * Passes no indication argument of its own, so what shows on press is whatever clickableFastFilter
 * draws.
 */
fun Modifier.clickableWithRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.itemClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.noDoubleClick(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

fun Modifier.withClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClick = onClick)

/**
 * label is used twice, as the accessibility click label and as the key. Two calls with the same
 * label therefore pass the same key, and a null label passes null for both.
 */
fun Modifier.namedClickable(label: String? = null, enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClickLabel = label, key = label, onClick = onClick)

/**
 * Same arguments as namedClickable.
 */
fun Modifier.namedClickableIcon(label: String? = null, enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilter(enabled = enabled, onClickLabel = label, key = label, onClick = onClick)

/**
 * Goes through noRippleClickable above, which is Compose's clickable without indication, with no
 * call to clickableFastFilter on the way.
 */
fun Modifier.plainClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    noRippleClickable(enabled = enabled, onClick = onClick)

/**
 * Forwards to clickableNoRipple, not to noRippleClickable in this file.
 */
fun Modifier.noRippleDebounceClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableNoRipple(enabled = enabled, onClick = onClick)

/**
 * enabled and onClick pass straight to clickableFastFilterAndCheckLogin.
 */
fun Modifier.clickableWithLogin(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableFastFilterAndCheckLogin(enabled = enabled, onClick = onClick)

/**
 * Always passes a null key.
 */
@Composable
fun fastFilterClick(onClick: () -> Unit): () -> Unit = clickFastFilter(null, onClick)

@Composable
fun rememberFastClick(onClick: () -> Unit): () -> Unit = clickFastFilter(null, onClick)

/**
 * Same as fastFilterClick: a null key.
 */
@Composable
fun rememberDebouncedClick(onClick: () -> Unit): () -> Unit = clickFastFilter(null, onClick)

/**
 * key goes through unchanged.
 */
@Composable
fun rememberClickFastFilter(key: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(key, onClick)

/**
 * label becomes the key of clickFastFilter. A plain callback has no accessibility label, so the
 * label has no other use here.
 */
@Composable
fun rememberClickAction(label: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(label, onClick)

@Composable
fun rememberClickWithLabel(label: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(label, onClick)

@Composable
fun rememberNamedClick(label: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(label, onClick)

@Composable
fun rememberNamedOnClick(label: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(label, onClick)

/**
 * Same forwarding as rememberClickAction.
 */
@Composable
fun rememberNamedAction(label: String? = null, onClick: () -> Unit): () -> Unit = clickFastFilter(label, onClick)
