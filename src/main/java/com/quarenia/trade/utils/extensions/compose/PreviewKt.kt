package com.quarenia.trade.utils.extensions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Composable function that allows previews to statically set the value for a content composable.
 * In the real app this composable is visible but when it's in preview it's skipped
 */
@Composable
fun <T> checkPreview(
    previewValue: T,
    content: @Composable () -> T
): T {
    // In inspection mode content is never invoked, so preview rendering avoids its work and gets
    // previewValue.
    return if (!LocalInspectionMode.current) {
        content()
    } else {
        previewValue
    }
}
