/*
 * Holds two shared composable lambdas as single instances in an object: one that emits nothing,
 * and one that takes up a full-width, 150 dp tall blank area.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BaseModalBottomSheetSingletons {
    val emptyContent: @Composable () -> Unit = @Composable {
    }

    val spacerContent: @Composable () -> Unit = @Composable {
        Spacer(modifier = Modifier.fillMaxWidth().height(150.dp))
    }
}
