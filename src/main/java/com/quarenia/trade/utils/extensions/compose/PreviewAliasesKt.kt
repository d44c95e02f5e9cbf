/*
 * Each function here is a one-line alias of checkPreview. It passes previewValue and content
 * unchanged and returns checkPreview's result. The functions differ only in name, except
 * previewText, which fixes the type to String.
 */
package com.quarenia.trade.utils.extensions.compose

import androidx.compose.runtime.Composable

// checkPreview under the other names its callers use: content runs in the app, and a preview
// gets the fixed value instead.

@Composable
fun <T> previewOr(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

@Composable
fun <T> valueOrPreview(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

@Composable
fun <T> valueOrDefault(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

@Composable
fun <T> previewValue(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

/**
 * String-only form: T is fixed to String, so both previewValue and content must give text.
 */
@Composable
fun previewText(previewValue: String, content: @Composable () -> String): String = checkPreview(previewValue, content)

@Composable
fun <T> previewSafe(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

@Composable
fun <T> previewOrElse(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

@Composable
fun <T> withPreviewValue(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)

/**
 * Same call under another name. previewValue is still the preview result, not a fallback for a
 * missing value.
 */
@Composable
fun <T> composedValue(previewValue: T, content: @Composable () -> T): T = checkPreview(previewValue, content)
